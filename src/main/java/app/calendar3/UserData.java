/*
 * Holds one user's profile as eight mutable string fields and serializes it. The no-argument
 * constructor fills every field with a default, updateFromJson then overwrites all of them from a
 * JSON object, and toJson writes them back out under snake_case keys. The eight-argument
 * constructor and every setter reject null. Equality, hashing and toString cover all eight fields.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserData implements Serializable {

    public String userId;

    public String userName;

    public String userEmail;

    public String userPhoto;

    public String userType;

    public String userStatus;

    public String userCode;

    public String userToken;

    public UserData() {
        // Mask 255 sets all eight bits, so every null here is swapped for its default before the
        // null checks run: empty strings everywhere except "0" for userType and userStatus.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public UserData(String userId, String userName, String userEmail, String userPhoto, String userType, String userStatus, String userCode, String userToken) {
        // Each check throws as soon as an argument is null, so an object built through a
        // constructor starts with no null fields.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        Intrinsics.checkNotNullParameter(userPhoto, "userPhoto");
        Intrinsics.checkNotNullParameter(userType, "userType");
        Intrinsics.checkNotNullParameter(userStatus, "userStatus");
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhoto = userPhoto;
        this.userType = userType;
        this.userStatus = userStatus;
        this.userCode = userCode;
        this.userToken = userToken;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public UserData(String userId, String userName, String userEmail, String userPhoto, String userType, String userStatus, String userCode, String userToken, int mask, DefaultConstructorMarker defaultArgsMarker) {
        // Bits map in argument order: 1 is userId, 2 userName, and so on up to 128 userToken. For
        // example, mask 48 (16 + 32) keeps the given values but puts "0" in both userType and
        // userStatus. The userStatus test is written inverted, but it selects the same way.
        this((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? "" : userName, (mask & 4) != 0 ? "" : userEmail, (mask & 8) != 0 ? "" : userPhoto, (mask & 16) != 0 ? "0" : userType, (mask & 32) == 0 ? userStatus : "0", (mask & 64) != 0 ? "" : userCode, (mask & 128) != 0 ? "" : userToken);
    }

    public final UserData updateFromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Every field is overwritten, so a key missing from data resets that field to its
            // default instead of keeping the old value. Present values of any JSON type pass
            // through String.valueOf, so the number 42 becomes "42".
            this.userId = data.has("user_id") ? String.valueOf(data.get("user_id")) : "";
            this.userName = data.has("user_name") ? String.valueOf(data.get("user_name")) : "";
            this.userEmail = data.has("user_email") ? String.valueOf(data.get("user_email")) : "";
            this.userPhoto = data.has("user_photo") ? String.valueOf(data.get("user_photo")) : "";
            this.userType = data.has("user_type") ? String.valueOf(data.get("user_type")) : "0";
            this.userStatus = data.has("user_status") ? String.valueOf(data.get("user_status")) : "0";
            // userCode is read from the "user_id" key, not "user_code". It equals userId whenever
            // that key exists, and becomes "0" when the key is absent, while userId becomes "".
            this.userCode = data.has("user_id") ? String.valueOf(data.get("user_id")) : "0";
            this.userToken = data.has("user_token") ? String.valueOf(data.get("user_token")) : "";
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return this;
        }
    }

    public final String getUserCode() {
        return this.userCode;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserPhoto() {
        return this.userPhoto;
    }

    public final void setUserEmail(String userEmail) {
        Intrinsics.checkNotNullParameter(userEmail, "<set-?>");
        this.userEmail = userEmail;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    public final void setUserPhoto(String userPhoto) {
        Intrinsics.checkNotNullParameter(userPhoto, "<set-?>");
        this.userPhoto = userPhoto;
    }

    /**
     * Produces the keys that updateFromJson reads, plus "user_code", which updateFromJson does not
     * read.
     */
    public final JSONObject toJson() {
        try {
            JSONObject data = new JSONObject();
            data.put("user_id", this.userId);
            data.put("user_name", this.userName);
            data.put("user_email", this.userEmail);
            data.put("user_photo", this.userPhoto);
            data.put("user_type", this.userType);
            data.put("user_status", this.userStatus);
            data.put("user_code", this.userCode);
            data.put("user_token", this.userToken);
            return data;
        } catch (JSONException e) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, so the
            // JSONException escapes unchecked and callers need no try block.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserData)) {
            return false;
        }
        UserData userData = (UserData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so this
        // comparison is null-safe.
        return Intrinsics.areEqual(this.userId, userData.userId) && Intrinsics.areEqual(this.userName, userData.userName) && Intrinsics.areEqual(this.userEmail, userData.userEmail) && Intrinsics.areEqual(this.userPhoto, userData.userPhoto) && Intrinsics.areEqual(this.userType, userData.userType) && Intrinsics.areEqual(this.userStatus, userData.userStatus) && Intrinsics.areEqual(this.userCode, userData.userCode) && Intrinsics.areEqual(this.userToken, userData.userToken);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier polynomial over the fields in declaration order. It calls
        // hashCode on every field directly, so it assumes none is null. A null written straight
        // into a public field makes this throw NullPointerException.
        return (((((((((((((this.userId.hashCode() * 31) + this.userName.hashCode()) * 31) + this.userEmail.hashCode()) * 31) + this.userPhoto.hashCode()) * 31) + this.userType.hashCode()) * 31) + this.userStatus.hashCode()) * 31) + this.userCode.hashCode()) * 31) + this.userToken.hashCode();
    }

    @Override
    public String toString() {
        String str = this.userId;
        String str2 = this.userName;
        String str3 = this.userEmail;
        String str4 = this.userPhoto;
        String str5 = this.userType;
        String str6 = this.userStatus;
        String str7 = this.userCode;
        String str8 = this.userToken;
        return "UserData(userId=" + str + ", userName=" + str2 + ", userEmail=" + str3 + ", userPhoto=" + str4 + ", userType=" + str5 + ", userStatus=" + str6 + ", userCode=" + str7 + ", userToken=" + str8 + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown unchanged. At
        // the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
