/*
 * Keeps two per-app collections of car ids: a compare map from car id to a checked flag, and a
 * short history of viewed cars. Each is loaded lazily from a JSON string in the CarModelBundle
 * CacheManager and kept in a field for later calls. After every change it is written back whole as
 * JSON under the same key. findCarBean and getSerialIds resolve ids through the greenDAO Car table
 * and copy each row into a ThreeLevelCarBean.
 */
package presenter;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.cardao.db.CarDao;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.cardaoadapter.CarDaoHelper;

import org.greenrobot.greendao.query.WhereCondition;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 对比与历史车型管理
 */


@NBSInstrumented
public class CarCompareManager
{
    /**
     * Insertion-ordered cache of the compare map. It is null until loadSelectedMap first reads
     * storage; after that the same object is mutated and saved.
     */
    private LinkedHashMap<String, Boolean> selectedCars = null;
    /**
     * Cache of the history queue with the oldest id at the head; null until loadHistory runs.
     */
    private LinkedList<String> historyCars = null;

    private CarCompareManager()
    {

    }

    public static CarCompareManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder
    {
        public static final CarCompareManager INSTANCE = new CarCompareManager();
    }

    /**
     * 保存数据到本地数据存储
     */
    private void saveSelectedCars()
    {
        // Writes the whole map each time, so storage mirrors the cached map after each change.
        Gson gson = GsonProvider2.getGson();
        LinkedHashMap<String, Boolean> selectedCars = loadSelectedMap();
        // The instanceof test is true for any non-null Gson, so serialisation goes through the NBS
        // helper.
        String carcompareJson = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, selectedCars) : gson.toJson(selectedCars);
        CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_COMPARE", carcompareJson);
    }

    private void putCar(String carId, boolean isChecked)
    {
        if (StringUtils.isEmpty(carId))
        {
            return;
        }
        // Putting an existing id only changes its flag; LinkedHashMap keeps the id at its first
        // insertion position.
        loadSelectedMap().put(carId, isChecked);
        saveSelectedCars();
    }


    public void addCar(String carId, boolean isChecked)
    {
        if (StringUtils.isEmpty(carId))
        {
            return;
        }
        // At most 10 checked cars: once 10 or more are checked, the id is stored unchecked
        // whatever isChecked says. Example: with 10 checked, addCar("x", true) stores x as false,
        // and re-adding an id that is already checked turns it off.
        if (countCars(true) >= 10)
        {
            putCar(carId, false);
        } else
        {
            putCar(carId, isChecked);
        }
    }


    public void removeCar(String carId)
    {
        if (StringUtils.isEmpty(carId))
        {
            return;
        }
        loadSelectedMap().remove(carId);
        saveSelectedCars();
    }


    public void clearCars()
    {
        loadSelectedMap().clear();
        saveSelectedCars();
    }


    /**
     * Like addCar but without the 10-car limit, so it can check more than 10 cars.
     */
    public void setCar(String carId, boolean isChecked)
    {
        if (StringUtils.isEmpty(carId))
        {
            return;
        }
        loadSelectedMap().put(carId, isChecked);
        saveSelectedCars();
    }

    public ArrayList<String> getSerialIds()
    {

        // Walks every stored id, checked or not, in insertion order. Each id is resolved through
        // the database and its serial id is turned into text.
        Set<String> carIds = loadSelectedMap().keySet();
        ArrayList<String> serialIds = new ArrayList();
        Iterator<String> iterator = carIds.iterator();
        while (iterator.hasNext())
        {
            String id = iterator.next();
            serialIds.add("" + findCarBean(id).getSerialId());
        }
        return serialIds;
    }

    private LinkedHashMap<String, Boolean> loadSelectedMap()
    {
        if (selectedCars == null)
        {
            // A missing entry gives null JSON, which Gson parses to null and which is then
            // replaced by an empty map; malformed JSON throws from fromJson.
            String json = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_COMPARE");
            Gson gson = GsonProvider2.getGson();
            Type type = new TypeToken<LinkedHashMap<String, Boolean>>()
            {
            }.getType();
            LinkedHashMap<String, Boolean> temp = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
            if (temp == null)
            {
                temp = new LinkedHashMap<>();
            } else
            {
                gson = GsonProvider2.getGson();
                type = new TypeToken<LinkedHashMap<String, Boolean>>()
                {

                }.getType();
                temp = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
            }
            // Later calls return this same map, so callers' edits to it are what saveSelectedCars
            // writes.
            selectedCars = temp;

            if (selectedCars == null)
            {
                return new LinkedHashMap<>();
            } else
            {
                return selectedCars;
            }
        } else
        {
            return selectedCars;
        }
    }


    public boolean isCarSelected(String carId)
    {
        boolean result = false;
        LinkedHashMap<String, Boolean> map = loadSelectedMap();
        if (map == null || map.get(carId) == null)
        {
            return result;
        }
        // The null case returned above, so this yields the stored flag.
        result = map.get(carId) != null ? map.get(carId) : null == null ? result : false;
        return result;
    }


    public boolean containsCar(String carId)
    {
        // True for any stored id, whether checked or not.
        if (loadSelectedMap() != null)
        {
            return loadSelectedMap().containsKey(carId);
        } else
        {
            return false;
        }
    }


    /**
     * With selectedOnly it counts entries whose flag is true; otherwise it counts all stored ids.
     */
    public int countCars(boolean selectedOnly)
    {
        LinkedHashMap<String, Boolean> map = loadSelectedMap();
        if (selectedOnly)
        {
            int counter = 0;
            if (map.size() > 0)
            {
                for (Map.Entry<String, Boolean> entry : map.entrySet())
                {
                    if (entry.getValue() != null && entry.getValue())
                    {
                        counter++;
                    }
                }
                return counter;
            } else
            {
                return 0;
            }
        } else
        {
            return map.size();
        }
    }


    public ArrayList<String> getCarIds(boolean selectedOnly)
    {
        return listCarIds(selectedOnly);
    }


    public ArrayList<String> listCarIds(boolean selectedOnly)
    {
        LinkedHashMap<String, Boolean> map = loadSelectedMap();
        ArrayList<String> list = new ArrayList<>();
        if (selectedOnly)
        {
            for (Map.Entry<String, Boolean> entry : map.entrySet())
            {
                if (entry.getValue() != null && entry.getValue())
                {
                    list.add(entry.getKey());
                }
            }
        } else
        {
            list = new ArrayList<>(map.keySet());
        }
        // Reversed so the most recently added id comes first: ids added as a, b, c give [c, b, a].
        Collections.reverse(list);
        return list;
    }


    /**
     * Comma-joins the listCarIds output in the same newest-first order and skips empty ids; an
     * empty map gives an empty string.
     */
    public String joinCarIds(boolean selectedOnly)
    {
        ArrayList<String> carIds = listCarIds(selectedOnly);
        StringBuilder list = new StringBuilder();
        if (!CollectionUtils.isEmpty(carIds))
        {
            for (int i = 0; i < carIds.size(); i++)
            {
                if (StringUtils.isEmpty(carIds.get(i)))
                {
                    continue;
                }
                list.append(carIds.get(i));
                if (i != carIds.size() - 1)
                {
                    list.append(",");
                }
            }
        }
        return list.toString();
    }


    public ThreeLevelCarBean findCarBean(String carid)
    {
        try {
            // unique() returns null when no car has this id, and copyCarFields then leaves the
            // bean empty, so a missing car yields a blank bean, not null. Several matches make
            // unique() throw, and any exception yields null.
            Car car = CarDaoHelper.getInstance().getDaoSession().getCarDao().queryBuilder()
                    .where(CarDao.Properties.carId.eq(carid), new WhereCondition[0])
                    .build().unique();
            ThreeLevelCarBean bean = new ThreeLevelCarBean();
            copyCarFields(car, bean);
            return bean;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The database tag keeps its style in type; the bean's tag names it styleType.
     */
    private static List<com.ralvadex.carmodel.bean.CarTag> toCarTags(List<com.ralvadex.cardao.bean.CarTag> tags) {
        // A null list stays null; null elements are skipped below, so the result can be shorter
        // than the input.
        if (tags == null) return null;
        List<com.ralvadex.carmodel.bean.CarTag> result = new ArrayList<>(tags.size());
        for (com.ralvadex.cardao.bean.CarTag tag : tags) {
            if (tag == null) continue;
            com.ralvadex.carmodel.bean.CarTag item = new com.ralvadex.carmodel.bean.CarTag();
            item.value = tag.getValue();
            item.styleType = tag.getType();
            result.add(item);
        }
        return result;
    }

    /**
     * Copies field by field; tags go through toCarTags because the database and bean tag types
     * differ.
     */
    private void copyCarFields(Car car, ThreeLevelCarBean bean) {
        if (car == null || bean == null) return;
        bean.setCarId(car.getCarId());
        bean.setCarName(car.getCarName());
        bean.setCarTags(toCarTags(car.getCarTags()));
        bean.setCoverPic(car.getCoverPic());
        bean.setFilterKey(car.getFilterKey());
        bean.setGearbox(car.getGearbox());
        bean.setGearNum(car.getGearNum());
        bean.setGroupName(car.getGroupName());
        bean.setImgsNum(car.getImgsNum());
        bean.setParams(car.getParams());
        bean.setReferPrice(car.getReferPrice());
        bean.setSaleStatus(car.getSaleStatus());
        bean.setSerialId(car.getSerialId());
        bean.setSort(car.getSort());
        bean.setTranAndGearNum(car.getTranAndGearNum());
        bean.setVer(car.getVer());
        bean.setYear(car.getYear());
    }


    private LinkedList<String> loadHistory()
    {
        if (historyCars == null)
        {
            // Same loading rules as loadSelectedMap: missing JSON gives an empty list, and the
            // result is cached in historyCars.
            String json = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_HISTORY_CAR");
            Gson gson = GsonProvider2.getGson();
            Type type = new TypeToken<LinkedList<String>>()
            {
            }.getType();
            LinkedList<String> temp = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
            if (temp == null)
            {
                temp = new LinkedList<>();
            } else
            {
                gson = GsonProvider2.getGson();
                type = new TypeToken<LinkedList<String>>()
                {

                }.getType();
                temp = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
            }
            historyCars = temp;

            if (historyCars == null)
            {
                return new LinkedList<>();
            } else
            {
                return historyCars;
            }
        } else
        {
            return historyCars;
        }

    }


    public void addHistory(String carId)
    {
        if (StringUtils.isEmpty(carId))
        {
            return;
        }
        // Drops the oldest id only when more than 5 are stored, before the new id is added, so the
        // queue holds up to 6. Example: [a, b, c, d, e, f] plus g polls a and gives [b, c, d, e,
        // f, g].
        if (loadHistory().size() > 5)
        {
            loadHistory().poll();
        }
        //最近车型
        int seatch = loadHistory().indexOf(carId);
        // A repeat view moves the id to the tail instead of storing it twice: [b, c, a] plus b
        // gives [c, a, b].
        if (seatch != -1)
        {
            loadHistory().remove(seatch);
        }
        loadHistory().offer(carId);

        Gson gson = GsonProvider2.getGson();
        LinkedList<String> historyCars = loadHistory();
        String carHistoryJson = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, historyCars) : gson.toJson(historyCars);
        CacheManager.getInstance(CarModelBundle.class).putString("CAR_MODEL_SP_CAR_HISTORY_CAR", carHistoryJson);
    }

    public ArrayList<String> getHistory()
    {
        ArrayList<String> list = new ArrayList<>();
        for (String item : loadHistory())
        {
            // Inserting at index 0 reverses the queue so the newest id comes first, and at most 5
            // are returned. Example: [b, c, d, e, f, g] gives [g, f, e, d, c].
            list.add(0, item);
        }
        if (list.size() > 5)
        {
            return new ArrayList<String>(list.subList(0, 5));
        }
        return list;
    }
}
