/*
 * Holds three optional InfoTypeData parts of a date, stored under the JSON keys "M", "J" and "S",
 * and converts them to and from org.json objects. fromJson fills the existing instance in place
 * and returns it, so it can be chained after a constructor. toJson writes the same three keys back
 * and leaves out any part that is null. equals and hashCode compare all three parts and treat two
 * nulls as equal, so an instance survives comparison after a JSON round trip.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateInfo implements Serializable {
	public InfoTypeData monthInfo;
	public InfoTypeData jieInfo;
	public InfoTypeData solarInfo;

	public DateInfo() {
		this(null, null, null, 7, null);
	}

	public DateInfo(InfoTypeData monthInfo, InfoTypeData jieInfo, InfoTypeData solarInfo) {
		this.monthInfo = monthInfo;
		this.jieInfo = jieInfo;
		this.solarInfo = solarInfo;
	}

	/**
	 * Each set bit in mask replaces the matching argument with null: 1 for monthInfo, 2 for
	 * jieInfo, 4 for solarInfo. So 7 nulls all three.
	 */
	public DateInfo(InfoTypeData monthInfo, InfoTypeData jieInfo, InfoTypeData solarInfo, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? null : monthInfo, (mask & 2) != 0 ? null : jieInfo, (mask & 4) != 0 ? null : solarInfo);
	}

	public final DateInfo fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			InfoTypeData month = null;
			if (data.has("M")) {
				// A blank InfoTypeData is built only so that fromJson can be called on it. The
				// value that call returns, not the blank itself, is what becomes the month part.
				month = new InfoTypeData(0, 0, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1023, (DefaultConstructorMarker) null);
				JSONObject monthJson = data.getJSONObject("M");
				Intrinsics.checkNotNullExpressionValue(monthJson, "data.getJSONObject(\"M\")");
				month = month.fromJson(monthJson);
			}
			// This runs even when "M" is absent. A key missing from the input therefore clears any
			// month part set earlier instead of keeping it.
			this.monthInfo = month;
			InfoTypeData jie = null;
			if (data.has("J")) {
				jie = new InfoTypeData(0, 0, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1023, (DefaultConstructorMarker) null);
				JSONObject jieJson = data.getJSONObject("J");
				Intrinsics.checkNotNullExpressionValue(jieJson, "data.getJSONObject(\"J\")");
				jie = jie.fromJson(jieJson);
			}
			this.jieInfo = jie;
			InfoTypeData solar = null;
			if (data.has("S")) {
				solar = new InfoTypeData(0, 0, 0, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1023, (DefaultConstructorMarker) null);
				JSONObject solarJson = data.getJSONObject("S");
				Intrinsics.checkNotNullExpressionValue(solarJson, "data.getJSONObject(\"S\")");
				solar = solar.fromJson(solarJson);
			}
			this.solarInfo = solar;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public final InfoTypeData getJieInfo() {
		return this.jieInfo;
	}

	public final InfoTypeData getMonthInfo() {
		return this.monthInfo;
	}

	public final InfoTypeData getSolarInfo() {
		return this.solarInfo;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		InfoTypeData data = this.monthInfo;
		// JSONObject.put with a null value removes the key, so a null part is left out rather than
		// written as JSON null. When fromJson reads the output back, the key is missing and the
		// part becomes null again.
		json.put("M", (data == null) ? null : data.toJson());
		data = this.jieInfo;
		json.put("J", (data == null) ? null : data.toJson());
		data = this.solarInfo;
		json.put("S", (data == null) ? null : data.toJson());
		return json;
	}

	@Override
	public String toString() {
		return "DateInfoData(m=" + this.monthInfo + ", j=" + this.jieInfo + ", s=" + this.solarInfo + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DateInfo)) {
			return false;
		}
		object = (DateInfo) object;
		if (!Intrinsics.areEqual(this.monthInfo, ((DateInfo) object).monthInfo)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.jieInfo, ((DateInfo) object).jieInfo)) {
			return false;
		}

		if (!Intrinsics.areEqual(this.solarInfo, ((DateInfo) object).solarInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		InfoTypeData informationTypeData = this.monthInfo;
		int solarInfoHash = 0;
		// Hashes are folded with multiplier 31, and a null part counts as 0. For part hashes a, b
		// and c the result is (a*31 + b)*31 + c, covering the same three parts that equals
		// compares.
		int result = (informationTypeData == null ? 0 : informationTypeData.hashCode()) * 31;
		informationTypeData = this.jieInfo;
		result = (result + (informationTypeData == null ? 0 : informationTypeData.hashCode())) * 31;
		informationTypeData = this.solarInfo;
		if (informationTypeData != null) {
			solarInfoHash = informationTypeData.hashCode();
		}
		return result + solarInfoHash;
	}


}
