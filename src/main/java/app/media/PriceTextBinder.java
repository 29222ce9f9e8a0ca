/*
 * One-shot observer that fills two text views from the first item of a list of product details
 * delivered by LiveData. On the first change it detaches itself and writes the first item's price
 * to the primary view. It writes the same price string, with its first numeric run doubled, to the
 * secondary view. The doubling guesses whether commas and dots are decimal or thousands
 * separators, then parses, doubles and formats the number and splices it back into the original
 * text.
 */
package app.media;

import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import billing.AugmentedSkuDetails;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PriceTextBinder implements Observer {
    public final LiveData liveData;
    public final TextView primaryView;
    public final TextView secondaryView;

    public PriceTextBinder(LiveData liveData, TextView primaryView, TextView secondaryView) {
        this.liveData = liveData;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        Intrinsics.checkNotNullParameter(list, "value");
        LiveData liveData = this.liveData;
        if (liveData != null) {
            // Removing itself before any check means later emissions are ignored, even when this
            // one is an empty list that sets no text.
            liveData.removeObserver(this);
        }
        if (!list.isEmpty()) {
            TextView textView = this.primaryView;
            if (textView != null) {
                textView.setText(((AugmentedSkuDetails) list.get(0)).price);
            }
            TextView textView2 = this.secondaryView;
            if (textView2 != null) {
                // The secondary view shows the price with its number doubled
                String price = ((AugmentedSkuDetails) list.get(0)).price;

                try {
                    if (price != null && price.length() != 0) {
                            String result = null;

                            // Matches the first run of digits, dots and commas, so currency
                            // symbols and spacing around it are kept as they were.
                            Pattern pattern = Pattern.compile("([0-9.,]+)");
                            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                            Matcher matcher = pattern.matcher(price);
                            Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                            String priceStr = null;
                            if (matcher.find(0)) {
                                priceStr = matcher.group();
                                Intrinsics.checkNotNullExpressionValue(priceStr, "group(...)");
                                String normalized;
                                if (priceStr.contains(",") && priceStr.contains(".")) {
                                    // With both separators, whichever comes last is treated as the
                                    // decimal mark. "1.234,56" becomes "1234.56" here, and
                                    // "1,234.56" takes the else branch and also becomes "1234.56".
                                    if (priceStr.indexOf(".") <= priceStr.indexOf(",")) {
                                        normalized = priceStr.replace(".", "").replace(",", ".");
                                    } else {
                                        normalized = priceStr.replace(",", "");
                                    }
                                } else if (!priceStr.contains(",")) {
                                    normalized = priceStr;
                                    if (priceStr.contains(".")) {
                                        // A lone dot followed by exactly three digits is read as a
                                        // thousands separator, so "1.000" becomes "1000" while
                                        // "4.99" stays as it is.
                                        if ((priceStr.length() - priceStr.indexOf(".")) - 1 == 3) {
                                            normalized = priceStr.replace(".", "");
                                        }
                                    }
                                } else if ((priceStr.length() - priceStr.indexOf(",")) - 1 == 3) {
                                    normalized = priceStr.replace(",", "");
                                } else {
                                    normalized = priceStr.replace(",", ".");
                                }

                                Double d = null;
                                try {
                                    d = StringsKt.toDoubleOrNull(normalized);
                                } catch (NumberFormatException ignored) {
                                }

                                if (d != null) {
                                    double doubled = d * 2.0d;
                                    String doubledStr;

                                    // A matched comma makes the output use a comma decimal, so
                                    // "1.234,56" doubles to 2469.12 and shows as "2469,12".
                                    // String.format uses the default locale and always prints two
                                    // decimals.
                                    if (priceStr.contains(",")) {
                                        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(doubled)}, 1));
                                        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                                        doubledStr = formatted.replace(".", ",");
                                    } else {
                                        String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(doubled)}, 1));
                                        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                                        doubledStr = formatted;
                                    }

                                    // String.replace changes every occurrence of the matched text;
                                    // "$4.99" gives "$9.98".
                                    result = price.replace(priceStr, doubledStr);
                                } else {
                                    result = price;
                                }
                            } else {
                                // When no digits are found or parsing fails, the original price is
                                // shown unchanged.
                                result = price;
                            }

                            price = result;
                    } else {
                        // A null or empty price is shown as an empty string.
                        price = "";
                    }
                    
                } catch (Exception unused) {
                }
                // If anything above throws, price still holds the unmodified text, because it is
                // reassigned only after the result is complete.
                textView2.setText(price);
            }
        }
    }
}
