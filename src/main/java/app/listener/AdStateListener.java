package app.listener;

public interface AdStateListener {
    void onAdClosed2();
    void onAdError();
    void onAdLoading();
    void onAdReady();
}
