package app.countries;

/**
 * A plain data holder for one comment: the message text, the author's name and surname, and a data
 * string.
 */
public class CommentsModel {

    private String message;
    private String name;
    private String surname;
    private String data;

    public String getData() {
        return data;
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

    public void setData(String data) {
        this.data = data;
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

  /**
   * The label "surrname" in the output is spelled differently from the field name surname.
   */
  @Override
  public String toString() {
    return "CommentsModel{" +
            "message='" + message + '\'' +
            ", data='" + data + '\'' +
            ", name='" + name + '\'' +
            ", surrname='" + surname + '\'' +
            '}';
  }
}
