/*
 * Shows a single-column list of stickers, and its mode comes from an intent extra. When called
 * with fromStickerEditor = 1, it shows four fixed stickers at once. Otherwise a background task
 * collects file paths behind a modal dialog, turns each saved "creative.png" file into a leading
 * sticker, and then populateStickers appends the built-in drawables and attaches the adapter. The
 * adapter's third argument marks how many leading items are saved files and not drawables.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import java.io.File;
import java.util.ArrayList;

import adapters.StickerAdapter;

import model.StickerItem;

public class StickersActivity extends AppCompatActivity {

    /**
     * Read from the intent; only the value 1 selects the short editor list.
     */
    public int fromEditor = 0;
    public RecyclerView stickerList;
    /**
     * List order is display order: saved files first, then built-in drawables in the order they
     * are added.
     */
    public ArrayList<StickerItem> stickers;

    /**
     * Written only on the pre-Q path by listFiles.
     */
    public File[] files;
    /**
     * Stays null until the task assigns it; onPostExecute checks for null before reading it.
     */
    public ArrayList<String> filePaths;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);

        Intent intent = getIntent();
        // getIntExtra falls back to 0 when the extra is absent, which selects the full list with
        // loading.
        fromEditor = intent.getIntExtra("fromStickerEditor", 0);

        stickerList = findViewById(R.id.sticker_listview);

        stickers = new ArrayList<>();
        // The editor branch touches no storage and shows its four stickers at once, with no
        // dialog.
        if (fromEditor == 1) {
            StickerItem sticker1 = new StickerItem(null, R.drawable.shubhecchuk);
            stickers.add(sticker1);
            StickerItem sticker2 = new StickerItem(null, R.drawable.shubhecchuktwo);
            stickers.add(sticker2);
            StickerItem sticker3 = new StickerItem(null, R.drawable.shubhecchukthree);
            stickers.add(sticker3);
            StickerItem sticker4 = new StickerItem(null, R.drawable.shubhecchukfour);
            stickers.add(sticker4);

            // Count 0, because no saved files precede these stickers.
            StickerAdapter adapter = new StickerAdapter(this, stickers, 0);
            // A span count of 1 gives a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);

            stickerList.setLayoutManager(gridLayoutManager);
            stickerList.setAdapter(adapter);
        } else {
            // Loading runs off the main thread; populateStickers runs afterwards from
            // onPostExecute on the main thread.
            new LoadStickersTask().execute();
        }

    }


    public final class LoadStickersTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            AlertDialog.Builder builder = new AlertDialog.Builder(StickersActivity.this);
            // The dialog cannot be cancelled, so the list cannot be used until loading finishes.
            builder.setCancelable(false);
            builder.setView(R.layout.layout_loading_dialog);
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // This local array shadows the files field, which stays untouched on the Q
                    // path. Every file name is taken here with no filter; filtering happens in
                    // onPostExecute.
                    String[] files = getApplicationContext().fileList();
                    // With no files, filePaths is not created and stays null, so only built-in
                    // stickers appear.
                    if (files != null && files.length > 0) {
                        filePaths = new ArrayList<>();
                        for (int i = 0; i < files.length; i++) {
                            File file = new File(getApplicationContext().getFilesDir(), files[i]);
                            filePaths.add(file.getAbsolutePath());
                        }
                    }
                } else {
                    // Before Q, the entries come from a folder on external storage; if it is not a
                    // directory, filePaths stays null.
                    File folder = new File(Environment.getExternalStorageDirectory() + "/BhavaBirthdayBnner");
                    if (folder.isDirectory()) {
                        files = folder.listFiles();
                        filePaths = new ArrayList<>();
                        if (files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                filePaths.add(files[i].getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; onPostExecute still runs with whatever filePaths
                // holds.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try{
                // The dialog is dismissed before the list is built, so it closes even if
                // population fails.
                progressDialog.dismiss();
                if (filePaths != null && filePaths.size() > 0) {
                    // Scans paths from either storage branch and keeps only those containing
                    // "creative.png". For example, with paths [a.png, b_creative.png,
                    // c_creative.png], two items are added, in that order.
                    for(int i = 0; i < filePaths.size(); i++) {
                        // saved creative backgrounds come first in the list
                        if (filePaths.get(i).contains("creative.png")) {
                            // Built with the path and the fixed value 100, where built-in stickers
                            // pass a drawable id.
                            StickerItem bgStickerItem = new StickerItem(filePaths.get(i), 100);
                            stickers.add(bgStickerItem);
                        }
                    }
                }

                // Runs even when no saved files were found, so the built-in stickers appear on
                // both storage paths.
                populateStickers(StickersActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Appends the built-in stickers after the saved backgrounds and shows the list
    public static void populateStickers(StickersActivity activity) {
        // Taken before anything is appended, so it counts the saved backgrounds already in the
        // list. With 2 saved creatives, creativeCount is 2 and the first built-in sticker lands at
        // index 2.
        int creativeCount = activity.stickers.size();
        // The 104 built-in stickers follow, each with a null path and a drawable id, appended in
        // this order. Nothing here clears the list, so each call adds another full set; it is
        // called once per LoadStickersTask.
        StickerItem fourteenssten = new StickerItem(null, R.drawable.fourteenssten);
        activity.stickers.add(fourteenssten);
        StickerItem twntyeightfifteen = new StickerItem(null, R.drawable.twntyeightfifteen);
        activity.stickers.add(twntyeightfifteen);
        StickerItem lightstickerfsix = new StickerItem(null, R.drawable.lightstickerfsix);
        activity.stickers.add(lightstickerfsix);
        StickerItem twntyeighttwelve = new StickerItem(null, R.drawable.twntyeighttwelve);
        activity.stickers.add(twntyeighttwelve);
        StickerItem twnetyfivessone = new StickerItem(null, R.drawable.twnetyfivessone);
        activity.stickers.add(twnetyfivessone);
        StickerItem fourtysevenssthree = new StickerItem(null, R.drawable.fourtysevenssthree);
        activity.stickers.add(fourtysevenssthree);
        StickerItem fourtysevenssfour = new StickerItem(null, R.drawable.fourtysevenssfour);
        activity.stickers.add(fourtysevenssfour);
        StickerItem twntyeightsix = new StickerItem(null, R.drawable.twntyeightsix);
        activity.stickers.add(twntyeightsix);
        StickerItem mjsksix = new StickerItem(null, R.drawable.mjsksix);
        activity.stickers.add(mjsksix);
        StickerItem mjskeight = new StickerItem(null, R.drawable.mjskeight);
        activity.stickers.add(mjskeight);
        StickerItem mjskthirteen = new StickerItem(null, R.drawable.mjskthirteen);
        activity.stickers.add(mjskthirteen);
        StickerItem fourtysevenssseven = new StickerItem(null, R.drawable.fourtysevenssseven);
        activity.stickers.add(fourtysevenssseven);
        StickerItem mjskone = new StickerItem(null, R.drawable.mjskone);
        activity.stickers.add(mjskone);
        StickerItem mjskfour = new StickerItem(null, R.drawable.mjskfour);
        activity.stickers.add(mjskfour);
        StickerItem mjskfive = new StickerItem(null, R.drawable.mjskfive);
        activity.stickers.add(mjskfive);
        StickerItem mjsknine = new StickerItem(null, R.drawable.mjsknine);
        activity.stickers.add(mjsknine);
        StickerItem ss_w_cali_one = new StickerItem(null, R.drawable.ss_w_cali_one);
        activity.stickers.add(ss_w_cali_one);
        StickerItem gcssthree = new StickerItem(null, R.drawable.gcssthree);
        activity.stickers.add(gcssthree);
        StickerItem mjskfifteen = new StickerItem(null, R.drawable.mjskfifteen);
        activity.stickers.add(mjskfifteen);
        StickerItem ss_w_dialogue_three = new StickerItem(null, R.drawable.ss_w_dialogue_three);
        activity.stickers.add(ss_w_dialogue_three);
        StickerItem ss_w_shubhe_four = new StickerItem(null, R.drawable.ss_w_shubhe_four);
        activity.stickers.add(ss_w_shubhe_four);
        StickerItem ss_w_shubhe_three = new StickerItem(null, R.drawable.ss_w_shubhe_three);
        activity.stickers.add(ss_w_shubhe_three);
        StickerItem mjsksixteen = new StickerItem(null, R.drawable.mjsksixteen);
        activity.stickers.add(mjsksixteen);
        StickerItem mjsksevnteen = new StickerItem(null, R.drawable.mjsksevnteen);
        activity.stickers.add(mjsksevnteen);
        StickerItem mjskeighteen = new StickerItem(null, R.drawable.mjskeighteen);
        activity.stickers.add(mjskeighteen);
        StickerItem mjskfourteen = new StickerItem(null, R.drawable.mjskfourteen);
        activity.stickers.add(mjskfourteen);
        StickerItem fourtysevensstwo = new StickerItem(null, R.drawable.fourtysevensstwo);
        activity.stickers.add(fourtysevensstwo);
        StickerItem sstitlebgtwo = new StickerItem(null, R.drawable.sstitlebgtwo);
        activity.stickers.add(sstitlebgtwo);
        StickerItem twntyeighteight = new StickerItem(null, R.drawable.twntyeighteight);
        activity.stickers.add(twntyeighteight);
        // From here the local variable names differ from the drawable names in places; the
        // drawable id decides what is shown.
        StickerItem bannerfour = new StickerItem(null, R.drawable.ss_w_border_four);
        activity.stickers.add(bannerfour);
        StickerItem bannerone = new StickerItem(null, R.drawable.ss_w_border_one);
        activity.stickers.add(bannerone);
        StickerItem bannerthree = new StickerItem(null, R.drawable.ss_w_border_three);
        activity.stickers.add(bannerthree);
        StickerItem bannertwo = new StickerItem(null, R.drawable.ss_w_border_two);
        activity.stickers.add(bannertwo);
        StickerItem ss_w_cali_four = new StickerItem(null, R.drawable.ss_w_cali_four);
        activity.stickers.add(ss_w_cali_four);
        StickerItem ss_w_cali_three = new StickerItem(null, R.drawable.ss_w_cali_three);
        activity.stickers.add(ss_w_cali_three);
        StickerItem ss_w_cali_two = new StickerItem(null, R.drawable.ss_w_cali_two);
        activity.stickers.add(ss_w_cali_two);
        StickerItem ss_w_dialogue_one = new StickerItem(null, R.drawable.ss_w_dialogue_one);
        activity.stickers.add(ss_w_dialogue_one);
        StickerItem ss_w_top_gradient_two = new StickerItem(null, R.drawable.ss_w_top_gradient_two);
        activity.stickers.add(ss_w_top_gradient_two);
        StickerItem fourtysevensseight = new StickerItem(null, R.drawable.fourtysevensseight);
        activity.stickers.add(fourtysevensseight);
        StickerItem fourteensseleven = new StickerItem(null, R.drawable.fourteensseleven);
        activity.stickers.add(fourteensseleven);
        StickerItem fourteenssseven = new StickerItem(null, R.drawable.fourteenssseven);
        activity.stickers.add(fourteenssseven);
        StickerItem gcssfour = new StickerItem(null, R.drawable.gcssfour);
        activity.stickers.add(gcssfour);
        StickerItem fireworksone = new StickerItem(null, R.drawable.fireworksone);
        activity.stickers.add(fireworksone);
        StickerItem mjskseven = new StickerItem(null, R.drawable.mjskseven);
        activity.stickers.add(mjskseven);
        StickerItem mjskelev = new StickerItem(null, R.drawable.mjskeleven);
        activity.stickers.add(mjskelev);
        StickerItem mjsktwelv = new StickerItem(null, R.drawable.mjsktwelve);
        activity.stickers.add(mjsktwelv);
        StickerItem mjsktwo = new StickerItem(null, R.drawable.mjsktwo);
        activity.stickers.add(mjsktwo);
        StickerItem mjskthree = new StickerItem(null, R.drawable.mjskthree);
        activity.stickers.add(mjskthree);
        StickerItem ss_dialogue_two = new StickerItem(null, R.drawable.ss_dialogue_two);
        activity.stickers.add(ss_dialogue_two);
        StickerItem ss_pt_five = new StickerItem(null, R.drawable.ss_pt_five);
        activity.stickers.add(ss_pt_five);
        StickerItem ss_pt_four = new StickerItem(null, R.drawable.ss_pt_four);
        activity.stickers.add(ss_pt_four);
        StickerItem ss_pt_one = new StickerItem(null, R.drawable.ss_pt_one);
        activity.stickers.add(ss_pt_one);
        StickerItem ss_pt_six = new StickerItem(null, R.drawable.ss_pt_six);
        activity.stickers.add(ss_pt_six);
        StickerItem ss_pt_three = new StickerItem(null, R.drawable.ss_pt_three);
        activity.stickers.add(ss_pt_three);
        StickerItem ss_pt_two = new StickerItem(null, R.drawable.ss_pt_two);
        activity.stickers.add(ss_pt_two);
        StickerItem ss_shubhe_one = new StickerItem(null, R.drawable.ss_shubhe_one);
        activity.stickers.add(ss_shubhe_one);
        StickerItem ss_top_gradient_one = new StickerItem(null, R.drawable.ss_top_gradient_one);
        activity.stickers.add(ss_top_gradient_one);
        StickerItem fourtysevenssone = new StickerItem(null, R.drawable.fourtysevenssone);
        activity.stickers.add(fourtysevenssone);
        StickerItem fourtysevenssten = new StickerItem(null, R.drawable.fourtysevenssten);
        activity.stickers.add(fourtysevenssten);
        StickerItem fourteensseight = new StickerItem(null, R.drawable.fourteensseight);
        activity.stickers.add(fourteensseight);
        StickerItem ssbaloonsone = new StickerItem(null, R.drawable.ssbaloonsone);
        activity.stickers.add(ssbaloonsone);
        StickerItem ssbirthdaygirl = new StickerItem(null, R.drawable.ssbirthdaygirl);
        activity.stickers.add(ssbirthdaygirl);
        StickerItem fourtysevenssfive = new StickerItem(null, R.drawable.fourtysevenssfive);
        activity.stickers.add(fourtysevenssfive);
        StickerItem twntyeighteightten = new StickerItem(null, R.drawable.twntyeighteightten);
        activity.stickers.add(twntyeighteightten);
        StickerItem twntyeightten = new StickerItem(null, R.drawable.twntyeightten);
        activity.stickers.add(twntyeightten);
        StickerItem fifteenssone = new StickerItem(null, R.drawable.fifteenssone);
        activity.stickers.add(fifteenssone);
        StickerItem fifteensstwo = new StickerItem(null, R.drawable.fifteensstwo);
        activity.stickers.add(fifteensstwo);
        StickerItem twntyeightone = new StickerItem(null, R.drawable.twntyeightone);
        activity.stickers.add(twntyeightone);
        StickerItem twntyeighttwo = new StickerItem(null, R.drawable.twntyeighttwo);
        activity.stickers.add(twntyeighttwo);
        StickerItem sstitlebgone = new StickerItem(null, R.drawable.sstitlebgone);
        activity.stickers.add(sstitlebgone);
        StickerItem ssfoucusone = new StickerItem(null, R.drawable.ssfoucusone);
        activity.stickers.add(ssfoucusone);
        StickerItem bhavastickerfd = new StickerItem(null, R.drawable.bhavastickerfd);
        activity.stickers.add(bhavastickerfd);
        // Reuses the drawable added earlier as fifteensstwo, so that image appears twice in the
        // list.
        StickerItem fifteensstwo2 = new StickerItem(null, R.drawable.fifteensstwo);
        activity.stickers.add(fifteensstwo2);
        StickerItem fourteenssfour = new StickerItem(null, R.drawable.fourteenssfour);
        activity.stickers.add(fourteenssfour);
        StickerItem twentyfivesstwo = new StickerItem(null, R.drawable.twnetyfivesstwp);
        activity.stickers.add(twentyfivesstwo);
        StickerItem bhavastickergg = new StickerItem(null, R.drawable.bhavastickergg);
        activity.stickers.add(bhavastickergg);
        StickerItem bhavastickerlh = new StickerItem(null, R.drawable.bhavastickerlh);
        activity.stickers.add(bhavastickerlh);
        StickerItem fifteenssix = new StickerItem(null, R.drawable.fifteensssix);
        activity.stickers.add(fifteenssix);
        StickerItem fifteenssseven = new StickerItem(null, R.drawable.fifteenssseven);
        activity.stickers.add(fifteenssseven);
        StickerItem fifteensseight = new StickerItem(null, R.drawable.fifteensseight);
        activity.stickers.add(fifteensseight);
        StickerItem bhavastickerbw = new StickerItem(null, R.drawable.bhavastickerbw);
        activity.stickers.add(bhavastickerbw);
        StickerItem bhavastickerko = new StickerItem(null, R.drawable.bhavastickerko);
        activity.stickers.add(bhavastickerko);
        StickerItem bhavastcikersf = new StickerItem(null, R.drawable.bhavastcikersf);
        activity.stickers.add(bhavastcikersf);
        StickerItem fifteenssnine = new StickerItem(null, R.drawable.fifteenssnine);
        activity.stickers.add(fifteenssnine);
        StickerItem ssfocustwo = new StickerItem(null, R.drawable.ssfocustwo);
        activity.stickers.add(ssfocustwo);
        StickerItem ssfocusthree = new StickerItem(null, R.drawable.ssfocusthree);
        activity.stickers.add(ssfocusthree);
        StickerItem sssloganone = new StickerItem(null, R.drawable.sssloganone);
        activity.stickers.add(sssloganone);
        // Reuses the drawable added earlier as twntyeighteightten, so that image also appears
        // twice.
        StickerItem twntyeighteightten2 = new StickerItem(null, R.drawable.twntyeighteightten);
        activity.stickers.add(twntyeighteightten2);
        StickerItem twntyeightfive = new StickerItem(null, R.drawable.twntyeightfive);
        activity.stickers.add(twntyeightfive);
        StickerItem fifteenssten = new StickerItem(null, R.drawable.fifteenssten);
        activity.stickers.add(fifteenssten);
        StickerItem bhavastickkk = new StickerItem(null, R.drawable.bhavastickerkk);
        activity.stickers.add(bhavastickkk);
        StickerItem twntyeightfourteen = new StickerItem(null, R.drawable.twntyeightfourteen);
        activity.stickers.add(twntyeightfourteen);
        StickerItem twntyeightnine = new StickerItem(null, R.drawable.twntyeightnine);
        activity.stickers.add(twntyeightnine);
        // This item shows the twntyeightnineteen drawable, whatever its variable name suggests.
        StickerItem twntyeighteen = new StickerItem(null, R.drawable.twntyeightnineteen);
        activity.stickers.add(twntyeighteen);
        StickerItem fourteensstwelve = new StickerItem(null, R.drawable.fourteensstwelve);
        activity.stickers.add(fourteensstwelve);
        StickerItem slogan = new StickerItem(null, R.drawable.twntyeightsixteen);
        activity.stickers.add(slogan);
        StickerItem mlgtau = new StickerItem(null, R.drawable.bhavastickerml);
        activity.stickers.add(mlgtau);
        StickerItem bhavastickernb = new StickerItem(null, R.drawable.bhavastickernb);
        activity.stickers.add(bhavastickernb);
        StickerItem bhavastickerhb = new StickerItem(null, R.drawable.bhavastickerhb);
        activity.stickers.add(bhavastickerhb);
        StickerItem twentyfivesssix = new StickerItem(null, R.drawable.twentyfivesssix);
        activity.stickers.add(twentyfivesssix);
        StickerItem twntyeightseven = new StickerItem(null, R.drawable.twntyeightseven);
        activity.stickers.add(twntyeightseven);
        StickerItem ssbirthwish = new StickerItem(null, R.drawable.twntyeightseventeen);
        activity.stickers.add(ssbirthwish);
        StickerItem twntyeighthree = new StickerItem(null, R.drawable.twntyeightthree);
        activity.stickers.add(twntyeighthree);
        StickerItem lighstickerfi = new StickerItem(null, R.drawable.lightstickerfive);
        activity.stickers.add(lighstickerfi);



        // creativeCount tells the adapter where the saved backgrounds end and the built-in stickers
        // begin.
        StickerAdapter adapter = new StickerAdapter(activity, activity.stickers, creativeCount);
        // A span count of 1 gives a single column, the same as the editor branch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);

        // The layout manager is set before the adapter, so the RecyclerView can lay out items as
        // soon as it gets data.
        activity.stickerList.setLayoutManager(gridLayoutManager);
        activity.stickerList.setAdapter(adapter);
    }

}
