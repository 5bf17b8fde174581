/*
 * Groups car data into nested lists of reflectively created output objects. groupByBrand buckets
 * serials by brand id, keeping brands in first-seen order. groupByYear first buckets cars by year
 * in a descending TreeMap, then inside each year buckets them by group name. Output classes are
 * built with newInstance, so they need an accessible no-arg constructor. In both methods any
 * exception ends the work quietly and returns whatever was built so far.
 */
package presenter;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.cardao.bean.Serial;
import com.drarono.cardaoadapter.bean.Brand;
import com.drarono.cardaoadapter.bean.CarGroup;
import com.drarono.cardaoadapter.bean.CarGroupYear;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 该工具类对车系以及车型进行分组
 */
public class SerialGrouper {

    /**
     * 根据品牌对车系进行分组
     * @param list 车系集合，该集合中的对象是Serial的子类
     * @param clazz 表示分组之后返回的对象的class，该对象是Brand的子类
     * @param <T> 表示输入对象类型
     * @param <E> 表示输出对象类型
     * @return 返回品牌对象的集合
     */
    public static <T extends Serial, E extends Brand> List<E> groupByBrand(List<T> list, Class<E> clazz) {

        // 返回结果集合对象
        List<E> finalList = new ArrayList<>();

        // An exception here, for example a null list or a failing newInstance, is swallowed, and
        // the partly filled list is returned.
        try {
            // 对传入的车系集合进行遍历
            for (T serial : list) {
                // 标志是否已经处理过
                int flag = 0;
                // 获取品牌的id
                int brandId = serial.getBrandId();
                // 获取品牌名字
                String brandName = serial.getBrandName();

                // 遍历结果结合，如果结果集合中已经存在该id的品牌，直接对品牌里面的车系列表进行操作
                for (E brand : finalList) {
                    // Only one brand object is ever created per id, so at most one match is found
                    // and the serial is added once.
                    if (brandId == brand.getBrandId()) {
                        flag = 1;
                        brand.getSerialList().add(serial);
                    }
                }

                // 如果品牌列表中不存在该品牌信息--创建一个clazz类型的品牌对象
                if (flag == 0) {
                    // A brand object is created only for the first serial with a new id, so that
                    // serial supplies the brand name and initial for the whole group.
                    E outBrand = clazz.newInstance();
                    List<Serial> serializeList = new ArrayList<>();
                    serializeList.add(serial);
                    outBrand.setBrandId(brandId);
                    outBrand.setBrandName(brandName);
                    outBrand.setInitial(serial.getInitial());
                    outBrand.setSerialList(serializeList);

                    finalList.add(outBrand);
                }
            }
        } catch (Exception e) {

        }

        return finalList;
    }


    /**
     * 传进去一个存有车型的List，返回出年份>分组名>车型列表
     * @param list 输入的车型集合
     * @param taCarGroupYearClass 车型分组返回类型
     * @param finalCarGroupYearClass 年份分组返回类型
     * @return 根据年份>分组名>车型列表的嵌套集合，年份降序
     */
    public static <T extends Car, F extends CarGroupYear, E extends CarGroup> List<F> groupByYear(List<T> list, Class<E> taCarGroupYearClass, Class<F> finalCarGroupYearClass) {

        // 通过Map按年份对车型进行一次初步的分类
        Map<Integer, List<Car>> map = new TreeMap<>(new Comparator() {
            // The comparator sorts keys in descending order, so the newest year comes first when
            // the map is iterated.
            @Override
            public int compare(Object o1, Object o2) {
                return compareDesc((Integer) o1, (Integer) o2);
            }

            public int compareDesc(Integer integer1, Integer integer2) {
                // Example: compare(2019, 2020) returns 2020 - 2019 = 1, so 2020 sorts ahead of
                // 2019.
                return integer2 - integer1;
            }
        });
        // 分组之后返回的对象
        List<F> finalList = new ArrayList<>();


        // As in groupByBrand, any failure, including a null list or a failing newInstance, returns
        // the years built so far.
        try {
            // 遍历车型集合进行分组
            for (T car : list) {
                int year = car.getYear();
                // 标志是否处理过
                int flag = 0;
                // 获得Map中的所有键值对
                Set<Map.Entry<Integer, List<Car>>> entries = map.entrySet();
                // 遍历map中的所有车型
                for (Map.Entry<Integer, List<Car>> entry : entries) {
                    // 取出该对年份
                    int key = entry.getKey();
                    // 如果该条数据的年份和map中的年份相同
                    if (key == year) {
                        // 直接在下面的集合中继续添加这个车型数据
                        entry.getValue().add(car);
                        flag = 1;
                    }
                }

                // The first car of a year starts that year's list; later cars of the same year are
                // appended by the scan above.
                if (flag == 0) {
                    // 如果上面的遍历没有找到已经存在的年份,添加一个新的年份数据项
                    List<Car> carList = new ArrayList<>();
                    carList.add(car);
                    map.put(year, carList);
                }
            }

            // 遍历Map中的每一项，这些项中的key都是不同的年份
            Set<Map.Entry<Integer, List<Car>>> set = map.entrySet();
            // Entries come out in descending year order, so finalList is ordered newest year
            // first.
            for (Map.Entry<Integer, List<Car>> carList : set) {
                // 首先创建一个年份对象，返回对象集合中的元素
                F carGroupYear = finalCarGroupYearClass.newInstance();
                // 拿到年份部分的数据
                int year = carList.getKey();

                // 设置年份部分的数据
                carGroupYear.setYear(year);

                // 拿到该年份的车型集合
                List<Car> carGroupList = carList.getValue();
                // 对车型集合进行分组操作，首先声明一个分组后返回的对象列表
                List<E> groupList = new ArrayList<>();

                // Within a year, groups keep the order in which their first car appears.
                for (Car car : carGroupList) {
                    String groupName = car.getGroupName();
                    // 初始化标志，是否已经处理过
                    int flag = 0;
                    for (E eachGroup : groupList) {
                        // 如果当前结果集中这个分组存在-先判断groupName是否为空
                        if (groupName != null && groupName.equals(eachGroup.getGroupName())) {
                            // 修改标志位
                            flag = 1;
                            // 直接将当前车型数据添加到这个分组之中
                            eachGroup.getCarList().add(car);
                        }
                    }

                    // 如果当前结果集中这个分组不存在-创建一个新的分组数据
                    if (flag == 0) {
                        // 创建分组对象
                        E eachGroup = taCarGroupYearClass.newInstance();
                        List<Car> carListByYear = new ArrayList<>();
                        carListByYear.add(car);
                        eachGroup.setGroupName(groupName);
                        eachGroup.setCarList(carListByYear);
                        // 将新的分组对象添加到列表中
                        groupList.add(eachGroup);
                    }

                }
                // 设置当前年份所有的分组内容
                carGroupYear.setYearList(groupList);

                finalList.add(carGroupYear);
            }

        } catch (Exception e) {

        }

        return finalList;

    }
}
