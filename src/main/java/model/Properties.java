/*
 * The properties object of one feature, filled in by Gson. Boxed types leave a field null when the
 * JSON omits it. time is in epoch milliseconds: the tests serve System.currentTimeMillis() for it.
 */
package model;

public class Properties {
    private Double mag;
    private String place;
    private Long time;
    private String url;
    private String title;
    private Integer tsunami;

    public Double getMag() {
        return mag;
    }

    public String getPlace() {
        return place;
    }

    public Long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTsunami() {
        return tsunami;
    }
}
