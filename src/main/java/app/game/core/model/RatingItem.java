package app.game.core.model;

/**
 * One row of a rating list: a user's place id, name, country, points, avatar and country flag.
 */
public class RatingItem {
    private String id;
    private String logoUrl;
    private String countryFlagUrl;
    private String points;
    private String userName;
    private String country;

    /**
     * The arguments are all strings, in the order id, logoUrl, countryFlagUrl, points, userName,
     * country, so swapping two of them still compiles.
     */
    public RatingItem(String id, String logoUrl, String countryFlagUrl, String points, String userName, String country) {
        this.id = id;
        this.logoUrl = logoUrl;
        this.countryFlagUrl = countryFlagUrl;
        this.points = points;
        this.userName = userName;
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public String getPoints() {
        return points;
    }

    public String getUserName() {
        return userName;
    }

    public String getCountry() {
        return country;
    }

    /** One line with the row's values, for the log. */
    public String getSummary() {
        // A null field prints as "null". For example, id "3", name "N", country "C" and points
        // "120" give "3 N (C) 120".
        return id + " " + userName + " (" + country + ") " + points;
    }
}
