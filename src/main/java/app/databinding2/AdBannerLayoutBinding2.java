/*
 * Wraps an inflated banner layout whose root is a ConstraintLayout, keeping one final reference
 * per child view so callers reach them without repeated lookups. bind walks twenty-six ids in a
 * fixed order and casts each found view to its expected type. It stops at the first id with no
 * matching view, and that id's resource name is reported in a NullPointerException. When every
 * lookup succeeds, the constructor stores the views, with the root itself filling the
 * firstContainer slot, and getRoot hands back the root layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldebex.global.common_ui.AdBannerViewTemp;

import resources.NotificationViewIds;

public final class AdBannerLayoutBinding2 implements ViewBinding {

    /**
     * Returned by getRoot. The same instance is also stored in firstContainer.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AdBannerViewTemp adBanner;

    /**
     * firstIcon through eighthIcon are filled from banner_icon_1 to banner_icon_8, in that order.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    /**
     * Filled from the icon_image id rather than from a numbered banner id.
     */
    @NonNull
    public final ImageView ninthIcon;

    /**
     * Holds the root layout itself, because bind passes rootLayout in this position.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    /**
     * Holds the view found with banner_container_1. Each later container field likewise holds the
     * id numbered one lower, so eighthContainer holds banner_container_7.
     */
    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final ConstraintLayout fourthContainer;

    @NonNull
    public final ConstraintLayout fifthContainer;

    @NonNull
    public final ConstraintLayout sixthContainer;

    @NonNull
    public final ConstraintLayout seventhContainer;

    @NonNull
    public final ConstraintLayout eighthContainer;

    /**
     * Typed as plain View, so bind performs no cast for it and accepts any view class under
     * banner_divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * The seven labels map one-to-one by number: banner_label_1 becomes firstLabel and
     * banner_label_7 becomes seventhLabel.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView seventhLabel;

    /**
     * Only bind calls this. Many parameters share a type, so a reordered argument would still
     * compile and silently swap views; the argument order in bind must match this list exactly.
     */
    private AdBannerLayoutBinding2(@NonNull ConstraintLayout rootLayout,

                                   @NonNull AdBannerViewTemp adBanner, @NonNull ImageView firstIcon,

                                   @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,

                                   @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon,

                                   @NonNull ImageView sixthIcon, @NonNull ImageView seventhIcon,

                                   @NonNull ImageView eighthIcon, @NonNull ImageView ninthIcon,

                                   @NonNull ConstraintLayout firstContainer,

                                   @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer,

                                   @NonNull ConstraintLayout fourthContainer, @NonNull ConstraintLayout fifthContainer,

                                   @NonNull ConstraintLayout sixthContainer, @NonNull ConstraintLayout seventhContainer,

                                   @NonNull ConstraintLayout eighthContainer, @NonNull View divider,

                                   @NonNull ImageView badgeIcon, @NonNull TextView firstLabel,

                                   @NonNull TextView secondLabel, @NonNull TextView thirdLabel,

                                   @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,

                                   @NonNull TextView sixthLabel, @NonNull TextView seventhLabel) {

        // Fields are assigned straight from the arguments with no checks. The NonNull promise
        // rests on bind having rejected every null lookup before calling here.
        this.rootLayout = rootLayout;

        this.adBanner = adBanner;

        this.firstIcon = firstIcon;

        this.secondIcon = secondIcon;

        this.thirdIcon = thirdIcon;

        this.fourthIcon = fourthIcon;

        this.fifthIcon = fifthIcon;

        this.sixthIcon = sixthIcon;

        this.seventhIcon = seventhIcon;

        this.eighthIcon = eighthIcon;

        this.ninthIcon = ninthIcon;

        this.firstContainer = firstContainer;

        this.secondContainer = secondContainer;

        this.thirdContainer = thirdContainer;

        this.fourthContainer = fourthContainer;

        this.fifthContainer = fifthContainer;

        this.sixthContainer = sixthContainer;

        this.seventhContainer = seventhContainer;

        this.eighthContainer = eighthContainer;

        this.divider = divider;

        this.badgeIcon = badgeIcon;

        this.firstLabel = firstLabel;

        this.secondLabel = secondLabel;

        this.thirdLabel = thirdLabel;

        this.fourthLabel = fourthLabel;

        this.fifthLabel = fifthLabel;

        this.sixthLabel = sixthLabel;

        this.seventhLabel = seventhLabel;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        // Returns the same instance that firstContainer holds.
        return rootLayout;

    }


    /**
     * A ClassCastException follows if rootView is not a ConstraintLayout, or if a found view is
     * not of the type its cast expects.
     */
    @NonNull

    public static AdBannerLayoutBinding2 bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress, so that after a break the error path knows which
        // view was missing.
        int id;

        // Any break out of this labeled block skips the return and falls through to the exception.
        // The block ends only by returning or by breaking.
        missingId: {

            id = NotificationViewIds.ad_banner;

            // findChildViewById searches the views under rootView and yields null when none has
            // the id. A null here triggers the break below.
            AdBannerViewTemp adBanner = (AdBannerViewTemp) ViewBindings.findChildViewById(rootView, id);

            if (adBanner == null) {

                break missingId;

            }


            // Icons are checked in order. If both banner_icon_1 and banner_icon_2 are absent, the
            // error names banner_icon_1.
            id = NotificationViewIds.banner_icon_1;

            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (firstIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_2;

            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (secondIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_3;

            ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (thirdIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_4;

            ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (fourthIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_5;

            ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (fifthIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_6;

            ImageView sixthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (sixthIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_7;

            ImageView seventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (seventhIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_icon_8;

            ImageView eighthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (eighthIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.icon_image;

            ImageView ninthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (ninthIcon == null) {

                break missingId;

            }


            // The root is taken by cast alone, with no lookup and no null check. It is placed in
            // both the rootLayout and the firstContainer constructor slots.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;


            // Only banner_container_1 to banner_container_7 are looked up. Because the root takes
            // the first container slot, these seven fill secondContainer through eighthContainer.
            id = NotificationViewIds.banner_container_1;

            ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (firstContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_2;

            ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (secondContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_3;

            ConstraintLayout thirdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (thirdContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_4;

            ConstraintLayout fourthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (fourthContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_5;

            ConstraintLayout fifthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (fifthContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_6;

            ConstraintLayout sixthContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (sixthContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_container_7;

            ConstraintLayout seventhContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (seventhContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_divider;

            // No cast is applied here, so this lookup checks only that some view carries the id.
            View divider = ViewBindings.findChildViewById(rootView, id);

            if (divider == null) {

                break missingId;

            }


            id = NotificationViewIds.badge_icon;

            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (badgeIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_1;

            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (firstLabel == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_2;

            TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (secondLabel == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_3;

            TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (thirdLabel == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_4;

            TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (fourthLabel == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_5;

            TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (fifthLabel == null) {

                break missingId;

            }


            id = NotificationViewIds.banner_label_6;

            TextView sixthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (sixthLabel == null) {

                break missingId;

            }


            // banner_label_7 is the last lookup, so a failure here means every other view was
            // present.
            id = NotificationViewIds.banner_label_7;

            TextView seventhLabel = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (seventhLabel == null) {

                break missingId;

            }


            // Reached only when every lookup above found a view, so no stored field is null.
            return new AdBannerLayoutBinding2(rootLayout, adBanner, firstIcon, secondIcon, thirdIcon,

                    fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon, ninthIcon,

                    rootLayout, firstContainer, secondContainer, thirdContainer, fourthContainer,

                    fifthContainer, sixthContainer, seventhContainer, divider, badgeIcon,

                    firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel,

                    sixthLabel, seventhLabel);

        }

        // id still holds the first id whose lookup failed. getResourceName turns it into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);

        // A NullPointerException is thrown instead of returning null, so callers of bind never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
