/*
 * Shows the image whose path comes from the hosting activity's intent in a crop layout, with
 * buttons to crop or to go on without cropping. The activity is cast to HorizontalCropHost on
 * attach and receives either the cropped bitmap or a skip notice. The buttons and the crop result
 * are wired to small listener classes that hold this fragment.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.pelratec.birthdaybanner.R;
import com.takusemba.cropme.CropLayout;

import java.io.File;

public final class HorizontalCropFragment extends androidx.fragment.app.Fragment {
    public com.takusemba.cropme.CropLayout cropView;
    public Button cropButton, noCropButton;
    public File imageFile;
    public HorizontalCropFragment.HorizontalCropHost host;


    public interface HorizontalCropHost
    {
        void onHorizontalImageCropped(Bitmap bitmap);

        void onHorizontalCropSkipped();
    }



    public final void onAttach(
            Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the attaching context does not implement
        // HorizontalCropHost.
        this.host = (HorizontalCropHost) context;
    }

    public final void onCreate(
            Bundle bundle) {
        super.onCreate(bundle);
    }

    public final android.view.View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_horizontal_crop, viewGroup, false);
        this.cropView = (CropLayout) inflate.findViewById(R.id.crop_view);
        this.cropButton = (Button) inflate.findViewById(R.id.crop);
        this.noCropButton = (Button) inflate.findViewById(R.id.donotcrop);
        // getStringExtra returns null when the "path" extra is absent, and new File(null) then
        // throws NullPointerException.
        this.imageFile = new File(requireActivity().getIntent().getStringExtra("path"));
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared by the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", this.imageFile);
        this.cropView.setUri(uri);
        this.cropButton.setOnClickListener(new HorizontalCropListener(this));
        this.noCropButton.setOnClickListener(new HorizontalNoCropListener(this));
        // Register for the crop result
        this.cropView.addOnCropListener(new HorizontalCropCallback(this));
        return inflate;
    }
}
