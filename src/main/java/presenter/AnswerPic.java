package presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * One picture of a stored answer; AnswerInfoDao keeps an answer's pictures as one JSON text column.
 */
public class AnswerPic {

    public String url;

    /** Turns the picture list into its JSON column text and back. */
    public static class PicsConverter implements PropertyConverter<List<AnswerPic>, String> {
        private final Gson gson = new Gson();

        @Override
        public List<AnswerPic> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return gson.fromJson(databaseValue, new TypeToken<List<AnswerPic>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<AnswerPic> entityProperty) {
            return entityProperty == null ? null : gson.toJson(entityProperty);
        }
    }
}
