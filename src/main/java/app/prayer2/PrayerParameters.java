/*
 * Mutable set of public fields whose setters store values as given, with no range checks. Until
 * set, the defaults hold: angles of 20 and 18, an ashar factor of 1, 4.5 for dhuha and 10 imsak
 * minutes. Place, timezone, elevation, corrections and offsets start at zero.
 */
package app.prayer2;

/**
 * Place and method of one prayer-time computation. Angles in degrees, corrections and offsets in
 * minutes: Shubuh = fajr angle, Dzuhur = minutes after noon, Ashar = asr shadow factor, Isya =
 * isha angle, Ihtiyat = correction of the other times, add* = daily offsets.
 */
public final class PrayerParameters {
    /**
     * The name fields and imsakMinutes have no setters and are assigned directly.
     */
    public String locationName = "";
    public String timezoneName = "";
    public double latitude;
    public double longitude;
    public double timezone;
    public double elevation;
    public double shubuhAngle = 20.0;
    public double ihtiyat;
    public double dzuhur;
    public double ashar = 1.0;
    public double isya = 18.0;
    public double dhuha = 4.5;
    public double imsakMinutes = 10.0;
    /**
     * The add* offsets are whole ints, unlike the double corrections above.
     */
    public int addShubuh;
    public int addDzuhur;
    public int addAshar;
    public int addMaghrib;
    public int addIsya;

    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setTimezone(double timezone) { this.timezone = timezone; }
    public void setElevation(double elevation) { this.elevation = elevation; }
    public void setShubuhAngle(double shubuhAngle) { this.shubuhAngle = shubuhAngle; }
    public void setIhtiyat(double ihtiyat) { this.ihtiyat = ihtiyat; }
    public void setDzuhur(double dzuhur) { this.dzuhur = dzuhur; }
    public void setAshar(double ashar) { this.ashar = ashar; }
    public void setIsya(double isya) { this.isya = isya; }
    public void setDhuha(double dhuha) { this.dhuha = dhuha; }
    public void setAddShubuh(int addShubuh) { this.addShubuh = addShubuh; }
    public void setAddDzuhur(int addDzuhur) { this.addDzuhur = addDzuhur; }
    public void setAddAshar(int addAshar) { this.addAshar = addAshar; }
    public void setAddMaghrib(int addMaghrib) { this.addMaghrib = addMaghrib; }
    public void setAddIsya(int addIsya) { this.addIsya = addIsya; }
}
