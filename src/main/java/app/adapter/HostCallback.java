package app.adapter;

/**
 * Holds the CommunityAdapter and hands a tapped hashtag to the adapter's hashtag callback.
 */
public final class HostCallback implements com.volokh.danylo.hashtaghelper.HashTagHelper.OnHashTagClickListener {
    public final CommunityAdapter adapter;

    public HostCallback(CommunityAdapter communityAdapter) {
        this.adapter = communityAdapter;
    }

    @Override
    public void onHashTagClicked(String hashTag) {
        if (hashTag != null) {
            adapter.hashTagCallback.onError(hashTag);
        }
    }
}
