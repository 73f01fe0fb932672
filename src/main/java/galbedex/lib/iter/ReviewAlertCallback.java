package galbedex.lib.iter;

/**
 * Choices of the VIP renewal alert.
 */
public interface ReviewAlertCallback {
    /**
     * 前往续费
     */
    void goPay();
    
    /**
     * 看广告延期
     */
    void watchAd();
}
