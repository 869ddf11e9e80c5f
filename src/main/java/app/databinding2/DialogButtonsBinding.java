/*
 * Holds direct references to the views of a dialog layout: a title, two material buttons,
 * containers, two icons and a Lottie animation. bind looks up each id under the given root in a
 * fixed order and breaks out at the first one with no view. The shared id variable then names that
 * view in the thrown NullPointerException. On success the root is used twice, as the binding's
 * root and as its firstContainer, and getRoot returns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import resources.NotificationViewIds;

public final class DialogButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot. The same instance is also stored in firstContainer.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Holds the root layout, since bind passes rootLayout in this slot. secondContainer and
     * thirdContainer hold the views found with dialog_container_1 and dialog_container_2.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LottieAnimationView animation;

    /**
     * Called only from bind. Several parameters share a type, so a reordered argument would still
     * compile and silently swap views.
     */
    private DialogButtonsBinding(@NonNull ConstraintLayout rootLayout,

                                 @NonNull TextView titleText, @NonNull MaterialButton primaryButton,

                                 @NonNull MaterialButton secondaryButton,

                                 @NonNull ConstraintLayout firstContainer,

                                 @NonNull ConstraintLayout secondContainer,

                                 @NonNull ConstraintLayout thirdContainer,

                                 @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,

                                 @NonNull LottieAnimationView animation) {

        this.rootLayout = rootLayout;

        this.titleText = titleText;

        this.primaryButton = primaryButton;

        this.secondaryButton = secondaryButton;

        this.firstContainer = firstContainer;

        this.secondContainer = secondContainer;

        this.thirdContainer = thirdContainer;

        this.firstIcon = firstIcon;

        this.secondIcon = secondIcon;

        this.animation = animation;
    }

    @Override

    @NonNull

    public ConstraintLayout getRoot() {

        return rootLayout;

    }


    @NonNull

    public static DialogButtonsBinding bind(@NonNull View rootView) {

        // Tracks the id currently being looked up, so the error path after the block can name it.
        int id;

        // Breaking out of this block skips the return and reaches the exception below.
        missingId: {

            id = NotificationViewIds.dialog_title;

            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (titleText == null) {

                break missingId;

            }


            // Both buttons are required. A missing secondary_button fails even when the primary
            // button is present.
            id = NotificationViewIds.primary_button;

            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

            if (primaryButton == null) {

                break missingId;

            }


            id = NotificationViewIds.secondary_button;

            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

            if (secondaryButton == null) {

                break missingId;

            }


            // Taken from rootView by cast alone, with no lookup and no null check. A root of
            // another type throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;


            id = NotificationViewIds.dialog_container_1;

            ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (firstContainer == null) {

                break missingId;

            }


            id = NotificationViewIds.dialog_container_2;

            ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (secondContainer == null) {

                break missingId;

            }


            // The icons follow the containers in lookup order, so a missing container is reported
            // before a missing icon.
            id = NotificationViewIds.dialog_icon_1;

            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (firstIcon == null) {

                break missingId;

            }


            id = NotificationViewIds.dialog_icon_2;

            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (secondIcon == null) {

                break missingId;

            }


            // The animation is looked up last, so it is reported only when every earlier id was
            // found.
            id = NotificationViewIds.dialog_animation;

            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);

            if (animation == null) {

                break missingId;

            }


            // Reached only after all eight lookups succeed. rootLayout fills both the root slot
            // and the firstContainer slot.
            return new DialogButtonsBinding(rootLayout, titleText, primaryButton, secondaryButton,

                    rootLayout, firstContainer, secondContainer, firstIcon, secondIcon,

                    animation);

        }

        // id still holds the failing lookup's id here. getResourceName turns it into a name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
