package app.meltefen.listener;

import app.meltefen.activity.ProfileActivity;

/**
 * Holds a profile activity together with a profile data object; both fields are final.
 */
public final class ProfileState {
    public final ProfileActivity activity;
    public final e.m.a.d_2 profileData;

    public ProfileState(ProfileActivity profileActivity, e.m.a.d_2 profileData) {
        this.activity = profileActivity;
        this.profileData = profileData;
    }
}
