/*
 * Data source for publishing a car reputation review. It fetches posting tips, forum info and a
 * user's last review asynchronously through HttpClient, setting each callback's parse type before
 * executing. It keeps drafts and in-progress posts in the PublishReputationDao singleton, and
 * converts a CheyouPublishModel held by DatabaseManager into a PublishReputationModel. Saved
 * records carry a state code, 4 for a draft and 1 while publishing, so a model moves from draft to
 * publishing just by changing state before save. postContent and uploadPhoto run their requests on
 * the calling thread and signal failure through the returned value instead of throwing.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.asyncontroller.CheyouPublishController;
import com.drarono.autoeasy.inteface.EventNotifier;
import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.model.ContentPostPrompt;
import com.drarono.autoeasy.module.cartype.data.LastReputationModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.ycbaselib.datebase.dao.CityDao;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.datebase.dao.PublishReputationDao;
import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.datebase.model.PublishReputationModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.network.NetworkResponse;
import com.drarono.ycbaselib.model.publish.CheyouPickCar2thStep;
import com.drarono.ycbaselib.model.publish.ImageBean;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public class PublishReputationRepository {

    /**
     * DAO singleton behind every draft and publishing record method here; city lookups and the
     * pick-car conversion use other stores.
     */
    private final PublishReputationDao mDao;

    public PublishReputationRepository() {
        mDao = PublishReputationDao.getInstance();
    }

    /**
     * Asynchronously loads the posting prompt resources for this group; the response is parsed as
     * ContentPostPrompt because the callback's type is set before execute.
     */
    public void getTip(NetCallback<ContentPostPrompt> netCallback) {
        NetParams params = new NetParams();
        params.put("platform", 1);
        params.put("sysver", DeviceInfo.getSysVersion());
        params.put("groupname", "KouBei");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));
        RequestBuilder builder = RequestBuilder.get()
                .url("http://gateway.example/mobileapp/getresourcebygroup")
                .params(params);
        netCallback.setType(new TypeReference<ContentPostPrompt>() {
        });
        HttpClient.execute(builder, netCallback);
    }

    /**
     * Asynchronously fetches the forum for a car serial, parsed into CheyouForumhomeForum through
     * the callback type.
     */
    public void getForumInfo(int serialId, NetCallback<CheyouForumhomeForum> netCallback) {
        RequestBuilder builder = RequestBuilder.get()
                .url("http://forum.example/appforum/getserialforumbyserialid")
                .param("serialid", serialId);
        netCallback.setType(new TypeReference<CheyouForumhomeForum>() {
        });
        HttpClient.execute(builder, netCallback);
    }

    /**
     * Returns the record the DAO finds for this serial, or null when there is none.
     */
    public PublishReputationModel getDraftAndFailedBySerial(int serialId) {
        PublishReputationModel models = mDao.queryBySerial(serialId);
        return models == null ? null : models;
    }

    public PublishReputationModel queryDB(String key) {
        return mDao.queryByKey(key);
    }

    /**
     * Builds a new PublishReputationModel from the CheyouPublishModel stored under key; returns
     * null when nothing is stored, and every missing step or sub-object just leaves its fields at
     * their defaults. A stored object of another type makes the cast throw ClassCastException.
     */
    public PublishReputationModel getPickCar(String key) {
        CheyouPublishModel cheyouPublishModel = (CheyouPublishModel) DatabaseManager.getInstance().find(key);
        PublishReputationModel publishModel = null;
        if (cheyouPublishModel != null) {
            publishModel = new PublishReputationModel();
            if (cheyouPublishModel.pickCar1thStep != null) {
                if (cheyouPublishModel.pickCar1thStep.carModelInfo != null) {
                    publishModel.serialId = cheyouPublishModel.pickCar1thStep.carModelInfo.serialId;
                    publishModel.serialName = cheyouPublishModel.pickCar1thStep.carModelInfo.serialName;

                    publishModel.carId = cheyouPublishModel.pickCar1thStep.carModelInfo.carId;
                    if (!StringUtils.isEmpty(cheyouPublishModel.pickCar1thStep.carModelInfo.carName)) {
                        String carName = cheyouPublishModel.pickCar1thStep.carModelInfo.carName;
                        String yearType = cheyouPublishModel.pickCar1thStep.carModelInfo.yearType;
                        // 去掉车型名中的年款
                        if (!StringUtils.isEmpty(yearType)) {
                            // Every occurrence of the year text is removed, e.g. carName "A 2018款
                            // B" with yearType "2018款" becomes "A  B".
                            if (carName.contains(yearType)) {
                                carName = carName.replace(yearType, "");
                            }
                        }
                        publishModel.carName = carName;
                    }

                    publishModel.cityId = cheyouPublishModel.pickCar1thStep.carModelInfo.buyCityId;
                    publishModel.cityName = cheyouPublishModel.pickCar1thStep.carModelInfo.buyCityName;
                    // e.g. a yearType of "2018款" is stored as "2018".
                    if (!StringUtils.isEmpty(cheyouPublishModel.pickCar1thStep.carModelInfo.yearType)) {
                        // 去除"款"字
                        publishModel.yearType = cheyouPublishModel.pickCar1thStep.carModelInfo.yearType.replace("款", "");
                    }

                }

                if (cheyouPublishModel.pickCar1thStep.purchaseDealer != null) {
                    publishModel.dealerId = cheyouPublishModel.pickCar1thStep.purchaseDealer.id;
                    publishModel.dealerName = cheyouPublishModel.pickCar1thStep.purchaseDealer.name;

                    publishModel.dealerType = cheyouPublishModel.pickCar1thStep.purchaseDealer.vendorBizMode;
                }

                publishModel.purchaseDate = cheyouPublishModel.pickCar1thStep.buyTime;
                // nakedCarPrice is text; "12.5" becomes 12.5f, while a null or non-numeric value
                // throws, is caught here, and leaves purchasePrice unset.
                try {
                    publishModel.purchasePrice = Float.parseFloat(cheyouPublishModel.pickCar1thStep.nakedCarPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (cheyouPublishModel.pickCar2thStep != null) {
                publishModel.comment = cheyouPublishModel.pickCar2thStep.content;
                if (!CollectionUtils.isEmpty(cheyouPublishModel.pickCar2thStep.mPhotoDescriptionList)) {
                    ArrayList<String> strings = new ArrayList<>();
                    // Uploaded photos contribute their network URL and the rest their local URI,
                    // in list order, so the comma-joined result can mix both, e.g. one uploaded
                    // and one local photo give "url1,uri2".
                    for (CheyouPickCar2thStep.PhotoDescription description : cheyouPublishModel.pickCar2thStep.mPhotoDescriptionList) {
                        if (description.isUp) {
                            strings.add(description.photoNetUrl);
                        }else {
                            strings.add(description.photoLocalUri);
                        }
                    }
                    publishModel.photos = StringUtils.join(",", strings);
                }
            }

            // Copied even when both steps are null, so an otherwise empty model still keeps its
            // creation time.
            publishModel.createDraftTime = cheyouPublishModel.createDraftTime;
        }
        return publishModel;
    }

    /**
     * Mutates the caller's model: state becomes 4, a zero createDraftTime gets the current time,
     * and a zero updateTime copies createDraftTime, so a new draft has equal create and update
     * times. Returns what mDao.save returns.
     */
    public long saveDraftDB(PublishReputationModel model) {
        model.state = 4;// 草稿
        if (model.createDraftTime == 0) {
            model.createDraftTime = System.currentTimeMillis();
        }

        if (model.updateTime == 0) {
            model.updateTime = model.createDraftTime;
        }
        return mDao.save(model);
    }

    /**
     * Deletes by the model's id; a null model throws before the DAO is reached.
     */
    public long deleteDB(PublishReputationModel sourceModel) {
        return mDao.delete(sourceModel.getId());
    }

    /**
     * Sets state 1 on the caller's model and saves it; timestamps are left as they are, unlike
     * saveDraftDB and updateDB.
     */
    public long publishingReputationDB(PublishReputationModel publishModel) {
        publishModel.state = 1;// 发布中
        return mDao.save(publishModel);
    }

    /**
     * Fetches the user's last review for a trim, sending carId as trimid; parsed as
     * LastReputationModel.
     */
    public void getLastReputationWithCarInfo(int carId, NetCallback<LastReputationModel> callback) {
        RequestBuilder builder = RequestBuilder.get()
                .url("http://cars.example/koubei/GetUserTopicInfoByTrimId")
                .param("trimid", carId);
        callback.setType(new TypeReference<LastReputationModel>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * Stamps updateTime with the current time, then overwrites the stored record that has the
     * model's id.
     */
    public void updateDB(PublishReputationModel publishModel) {
        publishModel.updateTime = System.currentTimeMillis();
        mDao.update(publishModel.getId(), publishModel);
    }

    /**
     * Splits the comma-joined photo string into a mutable list, e.g. "a,b" gives [a, b] and "a,b,"
     * also gives [a, b] since split drops trailing empty parts; null or empty input returns null,
     * not an empty list.
     */
    public ArrayList<String> convertPhotos(String photoString) {
        ArrayList<String> photos = null;
        if (!StringUtils.isEmpty(photoString)) {
            try {
                String[] strings = photoString.split(",");
                photos = new ArrayList<>(Arrays.asList(strings));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return photos;
    }

    /**
     * Looks up the city, then the city whose id is its parent; any exception, including one from a
     * city that is not found, is caught and null is returned.
     */
    public CityItem getProvinceDB(int cityId) {
        CityItem province = null;
        try {
            CityItem cityItem = getCityDB(cityId);
            province = CityDao.getInstance().findById(cityItem.getParentID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return province;
    }

    /**
     * Cities are looked up by code as text, so id 201 searches for "201".
     */
    public CityItem getCityDB(int cityId) {
        return CityDao.getInstance().findByCode(String.valueOf(cityId));
    }

    /**
     * Posts the review on the calling thread and always returns the same model object: status 1
     * sets topicId from the response, any other status copies the server message, and a missing
     * response, empty body or exception returns it unchanged.
     */
    public PublishReputationModel postContent(PublishReputationModel model) {
        NetParams params = new NetParams();
        params.put("platfrom", 1);
        params.put("content", model.comment);
        params.put("rating", model.score);
        params.put("trimid", model.carId);
        params.put("serialid", model.serialId);
        params.put("datatype", 1);
        params.put("fuel", model.fuel);
        params.put("fueltype", model.fuelType);
        params.put("category", 1);
        params.put("topicimage", model.photos);
        params.put("purchaseprice", model.purchasePrice);
        params.put("purchasedate", model.purchaseDate);
        params.put("dealerid", model.dealerId);
        params.put("goodcontent", model.satisfactory);
        params.put("badcontent", model.unsatisfactory);
        params.put("cityid", model.cityId);
        params.put("cityname", model.cityName);
        params.put("provinceid", model.provinceId);
        params.put("provincename", model.provinceName);

        RequestBuilder builder = RequestBuilder.post()
                .params(params)
                .url("http://cars.example/koubei/CreateTopic");
        try {
            NetworkResponse response = HttpClient.execute(builder);
            // No response or no data: the model goes back untouched, with neither topicId nor
            // message changed.
            if (response == null || response.data == null) {
                return model;
            }

            String data = ResponseParser.parse(response);
            if (StringUtils.isEmpty(data)) {
                return model;
            }

            ParsedResult<PublishReputationModel.PublishModel> parsedResult
                    = ParsedResult.parse(data, new TypeReference<PublishReputationModel.PublishModel>() {
            });
            // Only a successful parse whose result reports success is broadcast through
            // EventNotifier; the status check below runs independently on the same result.
            if (parsedResult.ok && parsedResult.result.isSuccess()) {
                // 发布成功
                EventNotifier.post(parsedResult.result);
            }
            // status 1 copies the new topicId; any other status copies the server message into the
            // model instead.
            if (parsedResult.result.status != 1) {
                model.message = parsedResult.result.message;
            }else {
                model.topicId = parsedResult.result.data.topicId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Uploads one photo on the calling thread and returns its network URL, or null when the upload
     * returns nothing, the result is not success with status 1, the data has no url key, or
     * anything throws.
     */
    public String uploadPhoto(String photo) {
        String netUrl = null;
        try {
            ImageBean imageBean = new ImageBean();
            imageBean.imageUri = photo;
            String uploadImage = CheyouPublishController.doUploadImage(photo, "http://gateway.example/Upload/UploadImage");
            if (!StringUtils.isEmpty(uploadImage)) {
                NetResult<JSONObject> netResult = parserResult(uploadImage);
                if (netResult.isSuccess() && netResult.status == 1) {
                    // The raw response is parsed again with fastjson to read data.url directly.
                    JSONObject dataJsonObj = JSONObject.parseObject(uploadImage).getJSONObject("data");
                    if (dataJsonObj.containsKey("url")) {
                        netUrl = dataJsonObj.getString("url");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netUrl;
    }

    /**
     * Parses the upload response into a NetResult with a plain JSONObject payload; uploadPhoto
     * reads only its success flag and status.
     */
    private NetResult<JSONObject> parserResult(String response) throws JSONException {
        return ResponseParser.parse(response, new TypeReference<JSONObject>() {
        });
    }
}
