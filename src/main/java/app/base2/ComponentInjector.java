/*
 * Sets the four collaborators of a PaymentViewModel, which are billing, Firebase and the two
 * payment use cases, by writing its fields directly. Each method assigns one field with no check,
 * so a null argument is stored as is, and the calls can come in any order.
 */
package app.base2;

import app.billing.BillingManager;
import app.core.context.FirebaseManager;
import app.pay3.PayEndUseCase;
import app.pay3.PayTryUseCase;

public abstract class ComponentInjector {
    public static void injectInterceptor(PaymentViewModel viewModel, BillingManager middleware) {
        viewModel.billingManager = middleware;
    }

    public static void injectSharedState(PaymentViewModel viewModel, FirebaseManager state) {
        viewModel.firebaseManager = state;
    }

    public static void injectResultCallback(PaymentViewModel viewModel, PayEndUseCase resultHandler) {
        viewModel.payEndUseCase = resultHandler;
    }

    public static void injectNavigator(PaymentViewModel viewModel, PayTryUseCase navigator) {
        viewModel.payTryUseCase = navigator;
    }
}
