/*
 * Reads one price entry from a JSON object, keeping the currency code, the display price and the
 * amount in micros. optString yields "" and optLong yields 0 when a key is missing.
 */
package unnamed;

import org.json.JSONObject;

public final class ProductPriceInfo {
    public final String currencyCode;
    public final String formattedPrice;
    public final long priceAmountMicros;

    public ProductPriceInfo(JSONObject jsonObject) {
        jsonObject.optString("billingPeriod");
        this.currencyCode = jsonObject.optString("priceCurrencyCode");
        this.formattedPrice = jsonObject.optString("formattedPrice");
        this.priceAmountMicros = jsonObject.optLong("priceAmountMicros");
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }
}
