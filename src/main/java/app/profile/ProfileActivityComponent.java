/*
 * Declares the one method an activity component must offer to fill ProfileActivity's dependencies.
 */
package app.profile;

import com.zaldebex.global.feature_profile.ProfileActivity;

/** What the activity component does for ProfileActivity (its Hilt base casts the component to it). */
public interface ProfileActivityComponent {
    void injectProfileActivity(ProfileActivity activity);
}
