package app.adapter;

/**
 * Only holds the CommunityAdapter and declares no methods of its own.
 */
public final class HostCallback implements e.k.a.a.b_2.b_3 {
    public final CommunityAdapter adapter;

    public HostCallback(CommunityAdapter communityAdapter) {
        this.adapter = communityAdapter;
    }
}
