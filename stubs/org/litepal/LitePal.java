// Stand-in for LitePal (org.litepal): holds the application context and opens the app's SQLite
// database, named by <dbname value="..."/> in assets/litepal.xml (default "litepal").
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        // The database of an earlier context is not this one's.
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase(databaseName(), Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String databaseName() {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                }
            }
        } catch (Exception e) {
            // No readable litepal.xml: the default name is used.
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
