/*
 * Decides whether a view is a text input that should count as sensitive, using its input type, its
 * transformation method or its current text. isSensitiveField is the only public entry. It narrows
 * the view to a TextView and runs the private checks in turn through the shared singleton,
 * stopping at the first that returns true. The private checks pass the singleton instance to
 * FensaTix, while the static entry passes the class object.
 */
package app.validation;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.fensatix.FensaTix;
import text.DigitUtils;
import text.RegexReplacer;

/**
 * Every check here returns false instead of throwing. Once FensaTix reports this object, each
 * check returns false at once. Any throwable inside a check is reported and turned into false.
 */
public final class InputValidator {
    /**
     * This is the sole instance, because the constructor is private, and isSensitiveField runs
     * every check through it.
     */
    public static final InputValidator instance = new InputValidator();

    private InputValidator() {
    }

    private final boolean isPasswordInput(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            // Compares the whole input type for equality, so a value with any other bits set
            // alongside this one does not match. The transformation-method test below is then the
            // fallback.
            if(view.getInputType() == 0x80) {
                return true;
            }
            return view.getTransformationMethod() instanceof PasswordTransformationMethod;
        } catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    // Luhn checksum over the text without whitespace, 12 to 19 digits long
    private final boolean isValidCardNumber(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            // Whitespace is stripped first, so a spaced value such as 4111 1111 1111 1111 becomes
            // 16 digits. Any other separator stays in place and makes the digit test below return
            // false.
            String digits = new RegexReplacer("\\s").replaceAll(TextViewUtils.getText(view), "");
            boolean valid = false;
            int length = digits.length();
            if(12 <= length) {
                if(length <= 19) {
                    // Walks from the rightmost digit to the left, doubling every second digit.
                    // doubleNext flips between 0 and 1 after each digit, so the rightmost digit is
                    // never doubled.
                    int index = length - 1;
                    int sum = 0;
                    if(index >= 0) {
                        int doubleNext = 0;
                        do {
                            int nextIndex = index - 1;
                            char ch = digits.charAt(index);
                            if(!Character.isDigit(ch)) {
                                return false;
                            }
                            int digit = DigitUtils.digitValue(ch);
                            if(doubleNext != 0) {
                                digit *= 2;
                                if(digit > 9) {
                                    // For a doubled digit above 9, the last digit plus 1 equals
                                    // the sum of its two digits. For example, 7 doubled is 14 and
                                    // becomes 4 + 1 = 5.
                                    digit = digit % 10 + 1;
                                }
                            }
                            sum += digit;
                            doubleNext ^= 1;
                            if(nextIndex < 0) {
                                break;
                            }
                            index = nextIndex;
                        }
                        while(true);
                    }
                    // Trace for 4111111111111111: the eight undoubled ones give 8, the seven
                    // doubled ones give 14, and the leading 4 doubled gives 8. The sum is 30, so
                    // the number passes.
                    if(sum % 10 == 0) {
                        valid = true;
                    }
                }
            }
            return valid;
        } catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    private final boolean isVariationInput(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            // Like the other input-type checks, this one needs an exact match of the whole value.
            if(view.getInputType() == 96) {
                return true;
            }
            return false;
        }
        catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    private final boolean isWebPasswordInput(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            if(view.getInputType() == 0x70) {
                return true;
            }
            return false;
        }
        catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    private final boolean isPhoneInput(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            if(view.getInputType() == 3) {
                return true;
            }
            return false;
        }
        catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    private final boolean isEmailInput(TextView view) {
        if(FensaTix.isReported(this)) {
            return false;
        }
        try {
            if(view.getInputType() == 32) {
                return true;
            }
            // If the input type does not match, the check falls back to the text itself. A null or
            // empty text is never treated as an email, and a non-empty one must fully match the
            // platform email pattern.
            CharSequence sequence = TextViewUtils.getText(view);
            if(sequence != null && sequence.length() != 0) {
                return Patterns.EMAIL_ADDRESS.matcher(sequence).matches();
            }
            return false;
        }
        catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, this);
            return false;
        }
    }

    // A view is sensitive when it is a TextView matching any of the checks above
    public static final boolean isSensitiveField(View v) {
        if(FensaTix.isReported(InputValidator.class)) {
            return false;
        }
        try {
            if(v instanceof TextView) {
                InputValidator validator = InputValidator.instance;
                // The || chain short-circuits, so the later checks, including the card and email
                // checks that read the text, run only when the earlier ones return false.
                return validator.isPasswordInput(((TextView)v)) || validator.isValidCardNumber(((TextView)v)) || validator.isVariationInput(((TextView)v)) || validator.isWebPasswordInput(((TextView)v)) || validator.isPhoneInput(((TextView)v)) || validator.isEmailInput(((TextView)v));
            }
            return false;
        }
        catch(Throwable throwable) {
            FensaTix.reportCrash(throwable, InputValidator.class);
            return false;
        }
    }
}
