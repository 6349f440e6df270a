/*
 * Ships a prebuilt SQLite file in the app's assets and copies it into the files directory whenever
 * that copy is missing. It then answers read queries on items and their problems. Callers need
 * createDataBase and then openDataBase before any query, because every query uses the static
 * sqliteDataBase and only openDataBase sets it. The handle is static, so all instances share it,
 * and close on any instance closes it. Each query method catches every exception, logs it to
 * Crashlytics, and returns what it has built so far: a possibly empty list, or null.
 */
package com.dortaren.krishokerjanala.unitls;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "kjanala.sqlite";
    private static final int DATABASE_VERSION = 1;
    /**
     * Reset from the context on each construction and joined directly with DATABASE_NAME to form
     * the file path.
     */
    private static String DB_PATH = "";
    private static SQLiteDatabase sqliteDataBase;
    public Context context;

    static final String TABLE_CATEGORIES = "categories";
    static final String TABLE_ITEMS = "items";
    static final String TABLE_PROBLEMS= "problems";

    public DataBaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DB_PATH = context.getFilesDir().getPath();
    }

    public void createDataBase() throws IOException {
        // Copies only when the file is absent, so an existing copy and any changes made to it
        // survive; the asset never replaces it.
        if (!checkDataBase()) {
            //By calling this method an empty database will be created into the default system path
            this.getWritableDatabase();
            copyDataBase();
        }
    }

    public boolean checkDataBase() {
        return new File(DB_PATH + DATABASE_NAME).exists();
    }

    //Copy the database from assets
    private void copyDataBase() throws IOException {
        InputStream mInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        File f = new File(outFileName);
        if (!f.exists()) {
            f.createNewFile();
        }
        // FileOutputStream truncates the file, so the copy always starts from empty.
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a 2500-byte
        // file is written as 1024, 1024 and 452 bytes.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Left empty because the tables and rows come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Also empty, so raising DATABASE_VERSION would not change any table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {

    }
    public void openDataBase() throws SQLException {
        sqliteDataBase = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The handle is null if openDataBase never ran, hence the check; super.close() then closes
        // the helper's own connections.
        if(sqliteDataBase != null) {
            sqliteDataBase.close();
        }
        super.close();
    }

    public ArrayList<Item> getItemList(int cid){
        ArrayList<Item> lItem = new ArrayList<Item>();
        try {
            String selectQuery = "SELECT * FROM "+ TABLE_ITEMS +" WHERE cid="+cid;
            Cursor c = sqliteDataBase.rawQuery(selectQuery, null);
            // An empty result skips the do-while, which would otherwise read from the cursor
            // before its first row.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    // Reads columns by position, 0 and 2 as ints and 1 and 3 as strings, so the
                    // table's column order must match these indexes.
                    lItem.add(new Item(
                            c.getInt(0),
                            c.getInt(2),
                            c.getString(1),
                            c.getString(3)
                    ));
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            // Any failure, including a null handle before openDataBase, ends the loop early and
            // returns the rows added so far.
            Crashlytics.logException(e);
        }
        return lItem;
    }

    public ArrayList<Problem> getProblemList(int itemId, int cid, int mode){
        ArrayList<Problem> listProblem = new ArrayList<Problem>();
        String selectQuery = "SELECT * FROM "+ TABLE_PROBLEMS +" WHERE item_id="+itemId;
        // Mode 2 returns one row per title_id through GROUP BY; any other mode returns every
        // problem of the item.
        if( mode == 2 ) {
            selectQuery = "SELECT id, item_id, title, title_id, image_name, description FROM "+ TABLE_PROBLEMS +" WHERE item_id="+itemId+" GROUP BY title_id";
        }
        try {
            Cursor c = sqliteDataBase.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    // Columns are looked up by name, so the same loop serves both SELECT * and the
                    // narrower mode-2 list. itemId and cid come from the arguments, not from the
                    // row.
                    listProblem.add(new Problem(
                            c.getInt(c.getColumnIndex("id")),
                            itemId,
                            cid,
                            c.getString(c.getColumnIndex("title")),
                            c.getString(c.getColumnIndex("image_name")),
                            c.getString(c.getColumnIndex("description"))
                    ));
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return listProblem;
    }

    public Problem getProblemDetails(int cid, int itemId, int id){
        Problem problem = null;
        try {
            // Looks up by id alone. cid and itemId are copied into the result unchecked, and null
            // is returned when no row matches.
            String selectQuery = "SELECT * FROM "+ TABLE_PROBLEMS +" WHERE id="+id;
            Cursor c = sqliteDataBase.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                // Uses positions 0, 2, 4 and 5, the slots that id, title, image_name and
                // description take in the mode-2 column list of getProblemList. The table's own
                // column order must match.
                problem = new Problem(
                        c.getInt(0),
                        itemId,
                        cid,
                        c.getString(2),
                        c.getString(4),
                        c.getString(5)
                );
            }
            c.close();
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return problem;
    }

    public ArrayList<String> getAllItemList(){
        ArrayList<String> lItem = new ArrayList<String>();
        try {
            String selectQuery = "SELECT * FROM "+TABLE_ITEMS;
            Cursor c = sqliteDataBase.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    // Collects only column 1 of every item row, with no filter on cid.
                    lItem.add(c.getString(1));
                } while (c.moveToNext());
            }
            c.close();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return lItem;
    }

    public Item getSingelItem(int id){
        Item item = null;
        try {
            String selectQuery = "SELECT * FROM "+TABLE_ITEMS+" WHERE id="+id;
            Cursor c = sqliteDataBase.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                // The id comes from the argument; the row supplies the other three fields by
                // position, as in getItemList.
                item = new Item(id, c.getInt(2), c.getString(1), c.getString(3));
            }
            c.close();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return item;
    }

}
