// Stand-in for the Google Mobile Ads SDK's video controller (not served): it holds the remote controller
// that setRemoteController hands it.
package advertising;

public class VideoController {
    public Object remote;

    public void setRemoteController(Object remote) {
        this.remote = remote;
    }
}
