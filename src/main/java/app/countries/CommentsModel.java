/*
 * Holds one comment as four strings (message, author first name, surname and date), each null
 * until its setter runs, with no other logic.
 */
package app.countries;

public class CommentsModel {

    private String message;
    private String name;
    private String surname;
    private String date;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

  @Override
  public String toString() {
    return "CommentsModel{" +
            "message='" + message + '\'' +
            ", data='" + date + '\'' +
            ", name='" + name + '\'' +
            ", surrname='" + surname + '\'' +
            '}';
  }
}
