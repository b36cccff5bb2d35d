// Stand-in for the Google Mobile Ads SDK's custom-template native ad (not served): its loaded and clicked
// listener types, with no methods, as BannerEventForwarder implements them without any.
package f2;

public interface e_2 {
    interface a_2 {
    }

    interface b_2 {
    }
}
