package app.countries;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Downloads an XML feed on a background thread and keeps the text of the last matching element of
 * each kind, plus one entry per item.
 */
public class FeedReader {
    private String url;
    /**
     * Becomes false when the fetch ends, after the parse reached the end of the document or
     * failed; the entries are complete then.
     */
    public volatile boolean parsing = true;
    private final ArrayList<FeedReader> entries = new ArrayList<>();
    private XmlPullParserFactory parserFactory;
    private String link = "location";
    private String title = "title";
    private String author = "a10:name";
    private String updated = "a10:updated";
    private String description = "description";

    public FeedReader(String url) {
        this.url = url;
    }

    /**
     * This constructor leaves url null, so fetch would fail inside the thread and only print the
     * error.
     */
    public FeedReader(String link, String title, String author, String updated, String description) {
        this.link = link;
        this.title = title;
        this.author = author;
        this.updated = updated;
        this.description = description;
    }

    private void parse(XmlPullParser parser) {
        try {
            int eventType = parser.getEventType();
            String name;
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        text = "";
                        break;
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        // On an end tag, the most recent text is assigned; a start tag resets it,
                        // so an element with no text of its own gives "". The prefixed names
                        // match because namespace processing is off.
                        switch (name) {
                            case "location":
                                link = text;
                                break;
                            case "title":
                                title = text;
                                break;
                            case "a10:name":
                                author = text;
                                break;
                            case "a10:updated":
                                updated = text;
                                break;
                            case "description":
                                description = text;
                                break;
                            case "item":
                                entries.add(new FeedReader(link, title, author, updated, description));
                                break;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
            parsing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetch(){
        // Returns at once. The getters show the defaults or the earlier values until the parse
        // sets them; parsing turns false when the thread ends, and the entries are complete then.
        new Thread(() ->{
            HttpURLConnection urlConnection = null;
            try {
                URL feedUrl = new URL(url);
                urlConnection = (HttpURLConnection) feedUrl.openConnection();
                // The timeouts are in milliseconds: 10 s to read and 15 s to connect.
                urlConnection.setReadTimeout(10000);
                urlConnection.setConnectTimeout(15000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                parserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = parserFactory.newPullParser();
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                parser.setInput(inputStream, null);
                parse(parser);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
                parsing = false;
            }
        }).start();
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    /** One reader per feed item, holding that item's values. */
    public ArrayList<FeedReader> getEntries() {
        return entries;
    }

}
