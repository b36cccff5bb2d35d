// Stand-in for the ad SDK's per-task (Dagger) component (not served).
package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

public interface TaskComponent {
    ListenableFuture<?> events();

    Object binding();

    Object result();
}
