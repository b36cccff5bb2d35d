/*
 * Plays two roles, selected by constructor, with the same fields holding different types in each.
 * Built from three providers, it is a dependency factory whose get resolves a context, event store
 * and scheduler config into a JobInfoScheduler. Built from an ad configuration, adapter and
 * format, it shows that ad by format, wraps failures in AdapterException, and notifies the
 * listener under set conditions. An instance must only be used through the role its constructor
 * set up, since the other role's method casts the fields to types they do not hold.
 */
package transport;

import android.content.Context;

import client.ClientSingletons;

import advertising.AdFormat;
import app.engine.AdConfiguration;
import app.engine.AdapterException;
import app.engine.Flags;
import app.engine.RtbAdapter;
import app.engine.ShowCallback;
import app.engine.ShowListener;
import app.engine.ShowableAdapter;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdPresenter implements Factory, ShowableAdapter {

    public final Object adObject;
    public final Object adFormat;
    public final Object contextProvider;
    public Object listener;


    public AdPresenter(Provider contextProvider, Provider eventStoreProvider, SchedulingConfigModule_ConfigFactory configFactory) {
        this.adObject = eventStoreProvider;
        this.adFormat = configFactory;
        this.contextProvider = contextProvider;
        // The fourth provider, a clock, is created here rather than passed in.
        this.listener = TimeModule_UptimeClockFactory.create();
    }

    public AdPresenter(AdConfiguration contextProvider, RtbAdapter adObject, AdFormat adFormat) {
        // No listener is set here, so show returns right after a successful show unless listener
        // is assigned later.
        this.listener = null;
        this.contextProvider = contextProvider;
        this.adObject = adObject;
        this.adFormat = adFormat;
    }

    @Override
    public final Object get() {
        // The providers are resolved on every call, and each call builds a new scheduler.
        final Context context = (Context) ((Provider) this.contextProvider).get();
        final EventStore eventStore = (EventStore) ((Provider) this.adObject).get();
        final SchedulerConfig schedulerConfig = (SchedulerConfig) ((Provider) this.adFormat).get();
        final Clock clock = (Clock) ((Provider) this.listener).get();
        return new JobInfoScheduler(context, eventStore, schedulerConfig);
    }

    @Override
    public final void show(boolean onNativeAd, Context context, final ShowCallback callback) throws AdapterException {
        boolean adShown;
        try {
            // The show call is chosen by the ad format; any other format counts as not shown.
            switch ((AdFormat) this.adFormat) {
                case INTERSTITIAL:
                    adShown = ((RtbAdapter) this.adObject).showInterstitial(ObjectWrapper.wrap(context));
                    break;
                case REWARDED:
                    adShown = ((RtbAdapter) this.adObject).showRewarded(ObjectWrapper.wrap(context));
                    break;
                case REWARDED_INTERSTITIAL:
                    adShown = ((RtbAdapter) this.adObject).showRewardedInterstitial(ObjectWrapper.wrap(context));
                    break;
                default:
                    adShown = false;
                    break;
            }
        } catch (Throwable th) {
            // Any throwable from the adapter, unchecked ones included, is wrapped, so callers only
            // ever see AdapterException.
            throw new AdapterException(th);
        }

        // A format outside the three cases arrives here as false and is reported as a failed show.
        if (!adShown) {
            throw new AdapterException("Adapter failed to show.");
        }

        if (this.listener == null) {
            return;
        }

        // The flag value is read as an Object and cast to Boolean; onShown fires only when
        // suppression is off and the configuration's mode is 2.
        if (!((Boolean) ClientSingletons.INSTANCE.flagStore.read(Flags.SUPPRESS_SHOWN_CALLBACK)).booleanValue() && ((AdConfiguration) this.contextProvider).mode == 2) {
            ((ShowListener) this.listener).onShown();
        }
    }
}
