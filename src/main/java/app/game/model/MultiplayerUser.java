/*
 * Player record built from five strings; only id, name and surname can be read back, while image
 * and district are stored without getters.
 */
package app.game.model;

/**
 * A player offered in the opponent lists of the alphabet game.
 */
public class MultiplayerUser {
    /**
     * There are no setters, so the values never change after construction.
     */
    private String id;
    private String image;
    private String name;
    private String surname;
    private String district;

    public MultiplayerUser(String id, String image, String name, String surname, String district) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.surname = surname;
        this.district = district;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }
}
