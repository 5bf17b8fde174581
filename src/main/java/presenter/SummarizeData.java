package presenter;

import com.drarono.viewmodel.user.model.User;

import java.io.Serializable;

/**
 * A car owner's review as a news list shows it, handed to the interaction module so the review
 * page can show it before it loads the full topic.
 */
public class SummarizeData implements Serializable {
    public String serialId;
    public String serialName;
    public String carName;
    public String title;
    public int rating;
    public String purchasePrice;
    public String purchaseDate;
    public int purchaseCityId;
    public String useTime;
    public int carType;
    public String fuelValue;
    public int postCount;
    public int ding;
    public String createTime;
    public String content;
    public int commentCount;
    public int supportCount;
    public User user;
}
