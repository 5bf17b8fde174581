/*
 * Holds one recommended forum or topic entry for the recommendforum table and also lets it travel
 * as a Parcelable. The Cursor constructor and getContentValues map the six columns by their name
 * constants. writeToParcel and the Parcel constructor carry the same six fields, and the
 * constructor must read them back in the order they were written.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * description: 推荐论坛 或 话题 的实体类
 **/
@Table(name = RecommendForum.TABLE_NAME)
public class RecommendForum extends CachedModel implements Parcelable {

    public static final String FORUMID = "forumid";
    public static final String NAME = "name";
    public static final String IMAGE = "image";
    public static final String COMMENTCOUNT = "commentcount";
    public static final String TYPE = "type";
    public static final String URLSCHEMA = "urlschema";

    /**
     * Codes 0 to 3 declared beside the int type field.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_FORUM = 2;
    public static final int TYPE_SETING = 3;

    @Column(name = FORUMID)
    public String forumId;

    @Column(name = NAME)
    public String name;

    @Column(name = IMAGE)
    public String image;

    @Column(name = COMMENTCOUNT)
    public int commentcount;

    @Column(name = TYPE)
    public int type;

    @Column(name = URLSCHEMA)
    public String urlschema;

    public static final String TABLE_NAME = "recommendforum";

    public RecommendForum() {
    }

    /**
     * The argument order differs from the field order: commentcount comes first and type comes
     * last, so callers passing positional values must follow this signature.
     */
    public RecommendForum(int commentcount, String forumId, String name, String image, String urlschema, int type) {
        this.commentcount = commentcount;
        this.forumId = forumId;
        this.name = name;
        this.image = image;
        this.type = type;
        this.urlschema = urlschema;
    }

    /**
     * Passes the cursor to CachedModel, then reads the six columns from the current row; each
     * named column must be present in the cursor.
     */
    public RecommendForum(Cursor cursor) {
        super(cursor);
        forumId = cursor.getString(cursor.getColumnIndex(FORUMID));
        name = cursor.getString(cursor.getColumnIndex(NAME));
        image = cursor.getString(cursor.getColumnIndex(IMAGE));
        commentcount = cursor.getInt(cursor.getColumnIndex(COMMENTCOUNT));
        type = cursor.getInt(cursor.getColumnIndex(TYPE));
        urlschema = cursor.getString(cursor.getColumnIndex(URLSCHEMA));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(FORUMID, forumId);
        builder.put(NAME, name);
        builder.put(IMAGE, image);
        builder.put(COMMENTCOUNT, commentcount);
        builder.put(TYPE, type);
        builder.put(URLSCHEMA, urlschema);
        return builder.build();
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, two ints and then a string. A Parcel has no field names, so the Parcel
     * constructor must read in exactly this order. Only the six table fields are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.forumId);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.type);
        dest.writeString(this.urlschema);
    }

    /**
     * Reads back field by field in the order writeToParcel writes them, and fills only these six
     * fields.
     */
    protected RecommendForum(Parcel in) {
        this.forumId = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.commentcount = in.readInt();
        this.type = in.readInt();
        this.urlschema = in.readString();
    }

    /**
     * Parcelable requires this CREATOR: createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<RecommendForum> CREATOR = new Parcelable.Creator<RecommendForum>() {
        @Override
        public RecommendForum createFromParcel(Parcel source) {
            return new RecommendForum(source);
        }

        @Override
        public RecommendForum[] newArray(int size) {
            return new RecommendForum[size];
        }
    };
}
