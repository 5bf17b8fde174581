/*
 * Builds the data for a car-parameter comparison screen by combining remote calls with locally
 * stored car summaries. Each public loader makes an Observable chain that resolves a list of cars,
 * caps it at 30, and joins their ids into one comma-separated request for per-car parameters. Only
 * cars that come back with parameters are kept. Those results are packed into a ParamsNetResult
 * together with the parameter key groups, and for the series loader the filter packages too.
 * FinalResult.process then hands that container to DataProcessor to fill the full and differing
 * line lists that callers consume.
 */
package com.drarono.autoeasy.module.cartype.domain;

import android.support.annotation.Keep;
import android.util.Log;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.db.model.CarGroupBean;
import com.drarono.autoeasy.db.model.CarGroupModel;
import com.drarono.autoeasy.module.cartype.data.CarParamsService;
import com.drarono.autoeasy.module.cartype.data.carparam.Line;
import com.drarono.autoeasy.module.cartype.model.CarPamasNetModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsChooseBag;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.module.cartype.model.CarParamsNetDetailModel;
import com.drarono.autoeasy.module.cartype.model.NetCarParamsChoosePacModel;
import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The base constructor is given CarParamsService.class, and every request method below goes
 * through the inherited mRetrofit field.
 */
public class NewParamsDataSource extends BaseRepository<CarParamsService> {
	public NewParamsDataSource() {
		super(CarParamsService.class);
	}

	/**
	 * Entry point for a whole series: it fetches the series' cars, their parameters, the key
	 * groups and the filter packages, then turns the combined result into display lines in the map
	 * step.
	 */
	public Observable<FinalResult> loadCarParams(final String serialId, final String serialName, final String cityId) {
		return fetchParamsNetResult(serialId, serialName, cityId)
				.map(new Function<ParamsNetResult, FinalResult>() {
						@Override
						public FinalResult apply(@NonNull ParamsNetResult paramsNetResult) throws Exception {
							// These timestamps only feed the debug log that reports how long line
							// processing took.
							long time = System.currentTimeMillis();
							Log.d("sudi", "处理本地数据: 开始" + Thread.currentThread().getName());
							FinalResult finalResult = new FinalResult();
							finalResult.process(paramsNetResult);
							Log.d("sudi", "处理本地数据: 结束" + (System.currentTimeMillis() - time));
							return finalResult;
						}
					})
					.compose(RxSchedulers.<FinalResult>applySchedulers());
	}

	/**
	 * 加载参数相关的结果
	 * @param serialId 车系id
	 * @param serialName 车系名
	 * @param cityId 城市id
	 * @return 车款列表、参数、参数分组和筛选包
	 */
	private Observable<ParamsNetResult> fetchParamsNetResult(final String serialId, final String serialName, String cityId) {
		// The car list is turned into summaries on a new thread, then the flatMap chains the
		// dependent parameter request, so the parameters can only be fetched after the car ids are
		// known.
		final Observable<ParamsNetResult> localCars
				= requestCarList(serialId, cityId)
				.observeOn(io.reactivex.schedulers.Schedulers.newThread())
				.map(new Function<HttpResult<CarGroupModel>, List<CarSummary>>() {
					@Override
					public List<CarSummary> apply(@NonNull HttpResult<CarGroupModel> carGroupModelHttpResult) throws Exception {
						ArrayList<CarSummary> mCarSummarys = new ArrayList<>();
						// A failed response yields an empty list rather than an error, so the
						// later steps still run and end up requesting parameters for an empty id
						// string.
						if (carGroupModelHttpResult.isSuccess()) {
							appendCarsFromGroups(mCarSummarys, serialId, serialName, carGroupModelHttpResult.data);
						}
						return mCarSummarys;
					}
				})
				.flatMap(new Function<List<CarSummary>, Observable<ParamsNetResult>>() {
					@Override
					public Observable<ParamsNetResult> apply(@NonNull List<CarSummary> mCarSummarys) throws Exception {
						// The cap is applied before joining, so no more than 30 ids go into a
						// single parameter request.
						mCarSummarys = limitCars(mCarSummarys);
						String carIds = joinCarIds(mCarSummarys);
						Observable<HttpResult<CarPamasNetModel>> carPamasNet= requestCarStyleProperties(carIds);

						return buildParamsResult(carPamasNet, mCarSummarys);
					}
				});

		// zip pairs the first emission of all three sources, so the result arrives only after the
		// key request, the package request and the car/parameter chain have each emitted.
		return  Observable.zip(
				requestParamKeys(),
				requestPackageList(serialId),
				localCars,
				new Function3<HttpResult<CarParamsKeyParseModel>, HttpResult<NetCarParamsChoosePacModel>, ParamsNetResult, ParamsNetResult>() {
					@Override
					public ParamsNetResult apply(@NonNull HttpResult<CarParamsKeyParseModel> carParamsKeyParseModelHttpResult, @NonNull HttpResult<NetCarParamsChoosePacModel> netCarParamsChoosePacModelHttpResult,
							@NonNull ParamsNetResult localParamsResult) throws Exception {

						// The key groups and packages are written onto the ParamsNetResult built
						// by the car chain instead of a new object. The data fields are read
						// without checking isSuccess.
						localParamsResult.keys = carParamsKeyParseModelHttpResult.data.groupList;
						localParamsResult.chooseBags = netCarParamsChoosePacModelHttpResult.data.result;
						return localParamsResult;
					}
				});
	}


	/**
	 * Maps the parameter response into a new ParamsNetResult whose car list keeps only the
	 * summaries that have a parameter entry. keys and chooseBags are left for the caller to fill.
	 */
	private Observable<ParamsNetResult> buildParamsResult(Observable<HttpResult<CarPamasNetModel>> carPamasNet,
			final List<CarSummary> mCarSummarys) {
		return carPamasNet.map(new Function<HttpResult<CarPamasNetModel>, ParamsNetResult>() {

			@Override
			public ParamsNetResult apply(@NonNull HttpResult<CarPamasNetModel> carPamasNetModelHttpResult) throws Exception {
				ParamsNetResult result = new ParamsNetResult();
				result.paramList = carPamasNetModelHttpResult.data.paramList;
				result.carList = filterCarsByParams(mCarSummarys, carPamasNetModelHttpResult.data.paramList);
				return result;
			}
		});

	}

	/**
	 * Output order follows paramList, not the summary list, and summaries with no matching carId
	 * are dropped. For example, param carIds [5, 3] against summaries with ids 3, 5 and 7 give
	 * [car 5, car 3]. A repeated carId in paramList adds that summary twice, and a null or empty
	 * paramList gives an empty list.
	 */
	private List<CarSummary> filterCarsByParams(List<CarSummary> mCarSummarys,
			List<CarParamsNetDetailModel> paramList) {
		List<CarSummary> result = new ArrayList<>();
		if (!CollectionUtils.isEmpty(paramList)) {
			for (int i = 0, size = paramList.size(); i < size; i++) {
				int carId = paramList.get(i).carId;
				for (int j = 0, size1 = mCarSummarys.size(); j < size1; j++) {
					CarSummary summary = mCarSummarys.get(j);
					// The summary id goes through Integer.valueOf and is then unboxed to compare
					// it numerically with the int carId. The break stops at the first summary that
					// matches.
					if (Integer.valueOf(summary.getCar_ID()) == carId) {
						result.add(summary);
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 限制数量
	 * @param car_ids
	 * @return
	 */
	private List<CarSummary> limitCars(List<CarSummary> car_ids) {
		// With 45 cars the result is a subList view of the first 30, still backed by the input
		// list. A list of 30 or fewer, an empty list and null are all returned unchanged.
		if (!CollectionUtils.isEmpty(car_ids) && car_ids.size() > 30) {
			car_ids = car_ids.subList(0, 30);
		}
		return car_ids;
	}

	/**
	 * 拼接car ids
	 * @param car_ids
	 * @return
	 */
	private String joinCarIds(List<CarSummary> car_ids) {
		// Ids [101, 102, 103] become "101,102,103". The first id is appended before the loop so no
		// separator comes first, and a null or empty list gives an empty string.
		StringBuilder builder = new StringBuilder();
		if (!CollectionUtils.isEmpty(car_ids)) {
			builder.append(car_ids.get(0).getCar_ID());
			int size = car_ids.size();
			for (int i = 1; i < size; i++) {
				builder.append(",");
				builder.append(car_ids.get(i).getCar_ID());
			}
		}
		return builder.toString();
	}

	/**
	 * 添加车款数据
	 * @param mCarSummarys groups中的车款数据都要添加到这个集合中
	 * @param serialId 车系id
	 * @param serialFullName 车系名称
	 * @param allCars carList中的model
	 */
	private List<CarSummary> appendCarsFromGroups(ArrayList<CarSummary> mCarSummarys, String serialId,
			String serialFullName, CarGroupModel allCars) {
		// Flattens every group's cars into the given list, adding to any entries it already holds.
		// Each summary is stamped with its group's name plus the series id and name passed in. A
		// null model, or groups and car lists that are empty, add nothing, and the same list
		// instance is returned.
		CarSummary mSummary;
		if (allCars != null && !CollectionUtils.isEmpty(allCars.carGroupList)) {
			for (CarGroupBean group : allCars.carGroupList) {
				if (!CollectionUtils.isEmpty(group.carList)) {
					for (CarGroupBean.CarInfo car : group.carList) {
						mSummary = new CarSummary();
						mSummary.setmGroupName(group.name);
						mSummary.setCar_Name(car.name);
						mSummary.setmSerierId(serialId);
						mSummary.setmSeriesName(serialFullName);
						mSummary.setCar_YearType(car.year);
						mSummary.setCar_ID(car.carId);
						mSummary.setReferPrice(car.referPrice);
						mSummary.setMinPrice(car.minPrice);
						mSummary.setmIsSupport(car.isSupport);
						mSummary.setUnderPan_TransmissionType(car.trans);
						mSummary.setCarImg(car.carImg);
						mSummary.setmSaleState(car.saleState);
						mSummary.setNewSaleStatus(car.newSaleStatus);
						mSummary.setmCarLink(car.carLink);
						// The supportType value is turned into a string by concatenation before it
						// is stored.
						mSummary.setmSupportType(car.supportType + "");
						mSummary.setmImportType(car.importType);
						mSummary.setmMallPrice(car.mallPrice);
						mSummary.setCarPV(car.carPV);
						mSummary.setIsTax(car.isTax);
						mSummary.setTaxRelief(car.taxRelief);
						mCarSummarys.add(mSummary);
					}
				}
			}
		}
		return mCarSummarys;
	}

	/**
	 * Variant for a known set of car ids: the summaries come from the local database and the key
	 * groups are supplied by the caller, so only the parameter request goes over the network, and
	 * no filter packages are loaded.
	 */
	public Observable<FinalResult> loadCarsWithKeys(final List<String> carIds, final List<CarParamsKeyParseModel.GroupProperty> keys) {
		return loadLocalCars(carIds)
				.flatMap(new Function<List<CarSummary>, Observable<ParamsNetResult>>() {
					@Override
					public Observable<ParamsNetResult> apply(@NonNull List<CarSummary> carSummaryList) throws Exception {
						List<CarSummary> summaryList = limitCars(carSummaryList);
						String carIds = joinCarIds(summaryList);

						Observable<HttpResult<CarPamasNetModel>> locals = requestCarStyleProperties(carIds);
						return buildParamsResult(locals, summaryList);
					}
				})
				.map(new Function<ParamsNetResult, ParamsNetResult>() {
					@Override
					public ParamsNetResult apply(@NonNull ParamsNetResult result) throws Exception {
						// When fewer than 10 cars are present, the shared FAKE_ADD_CAR_SUMMARY
						// entry is appended after the real cars. This works because carList is the
						// fresh list built by filterCarsByParams.
						if (result.carList.size() < 10) {
							result.carList.add(CarSummary.FAKE_ADD_CAR_SUMMARY);
						}
						result.keys = keys;
						return result;
					}
				})
				.map(new Function<ParamsNetResult, FinalResult>() {
					@Override
					public FinalResult apply(@NonNull ParamsNetResult paramsNetResult) throws Exception {
						FinalResult finalResult = new FinalResult();
						finalResult.process(paramsNetResult);
						return finalResult;
					}
				})
				.compose(RxSchedulers.<FinalResult>applySchedulers());
	}

	/**
	 * Like loadCarsWithKeys, but it fetches the key groups remotely and zips them with the
	 * local-car parameter chain instead of taking them from the caller.
	 */
	public Observable<FinalResult> loadParamsForCarIds(final List<String> carIds) {
		return Observable
				.zip(
						requestParamKeys(),
						loadLocalCars(carIds)
								.flatMap(new Function<List<CarSummary>, Observable<ParamsNetResult>>() {
									@Override
									public Observable<ParamsNetResult> apply(@NonNull List<CarSummary> carSummaryList) throws Exception {
										List<CarSummary> summaryList = limitCars(carSummaryList);
										String carIds = joinCarIds(summaryList);

										Observable<HttpResult<CarPamasNetModel>> net = requestCarStyleProperties(carIds);
										Log.d("sudi", "车款信息: " + Thread.currentThread().getName());
										return buildParamsResult(net, summaryList);
									}
								}),
						new io.reactivex.functions.BiFunction<HttpResult<CarParamsKeyParseModel>, ParamsNetResult, ParamsNetResult>() {
							@Override
							public ParamsNetResult apply(@NonNull HttpResult<CarParamsKeyParseModel> groupPropertyHttpResult,
									@NonNull ParamsNetResult paramsNetResult) throws Exception {
								// A new container takes the cars, parameters and keys. Its
								// chooseBags stays null because no package request is made on this
								// path.
								ParamsNetResult netResult = new ParamsNetResult();
								Log.d("sudi", "合并: " + Thread.currentThread().getName());
								if (paramsNetResult.carList.size() < 10) {
									paramsNetResult.carList.add(CarSummary.FAKE_ADD_CAR_SUMMARY);
								}
								netResult.carList = paramsNetResult.carList;
								netResult.paramList = paramsNetResult.paramList;
								netResult.keys = groupPropertyHttpResult.data.groupList;
								return netResult;
							}
						})
				.map(new Function<ParamsNetResult, FinalResult>() {
					@Override
					public FinalResult apply(@NonNull ParamsNetResult paramsNetResult) throws Exception {
						Log.d("sudi", "处理本地结果: " + Thread.currentThread().getName());
						FinalResult finalResult = new FinalResult();
						finalResult.process(paramsNetResult);
						return finalResult;
					}
				})
				.compose(RxSchedulers.<FinalResult>applySchedulers());
	}

	/**
	 * Looks up each id in the database one at a time and skips any id that returns null. The
	 * result keeps the order of the input ids, and an empty id list emits an empty list.
	 */
	private Observable<List<CarSummary>> loadLocalCars(final List<String> carIds) {
		return Observable.create(new ObservableOnSubscribe<List<CarSummary>>() {

			@Override
			public void subscribe(@NonNull ObservableEmitter<List<CarSummary>> emitter) throws Exception {
				int size = carIds.size();
				List<CarSummary> result = new ArrayList<>(size);
				for (int i = 0; i < size; i++) {
					CarSummary car = CarDao.getInstance().queryCarSummary(carIds.get(i));
					if (car != null) {
						result.add(car);
					}
				}
				// A single onNext is emitted and nothing else, which is all the downstream flatMap
				// and zip consume.
				emitter.onNext(result);
			}
		});
	}

	/**
	 * Intermediate container handed between the stages; its fields are public and are filled at
	 * different points depending on which loader builds it.
	 */
	@Keep
	public static class ParamsNetResult {
		public List<CarSummary> carList;
		public List<CarParamsKeyParseModel.GroupProperty> keys;
		public List<CarParamsNetDetailModel> paramList;
		public List<CarParamsChooseBag> chooseBags;
	}

	/**
	 * Output handed to subscribers: the car and key lists taken from the input, plus the two line
	 * lists built from them.
	 */
	@Keep
	public static class FinalResult {
		public List<CarSummary> carList;
		public List<CarParamsKeyParseModel.GroupProperty> keys;

		public List<Line> allData;
		public List<Line> differentData;

		/**
		 * 开始处理本地数据
		 */
		public void process(ParamsNetResult result) {
			// The car and key lists are shared with the input by reference, while both line lists
			// are new and start empty for DataProcessor to fill.
			this.carList = result.carList;
			this.keys = result.keys;
			this.allData = new ArrayList<>();
			this.differentData = new ArrayList<>();
			DataProcessor.fillLines(result, allData, differentData);
		}

	}

	/**
	 * 参数相关的接口
	 */
	private Observable<HttpResult<CarParamsKeyParseModel>> requestParamKeys() {
		// Fetches the parameter key groups used as the row structure of the comparison.
		return this.mRetrofit.getCarParamsKey();
	}

	private Observable<HttpResult<CarPamasNetModel>> requestCarStyleProperties(final String carIdsIn) {
		// The city comes from the stored "cityid" preference with a fallback, not from the cityId
		// argument given to loadCarParams, and the app's version name is sent with the ids.
		return this.mRetrofit.getCarStylePropertys(PreferenceUtil.getString("cityid", "201"), carIdsIn, AppUtils.getVersionName(AutoEasyApplication.getInstance()));
	}

	/**
	 * 查询车系下所有车款的列表 data = [CarGroupModel]
	 */
	public Observable<HttpResult<CarGroupModel>> requestCarList(String serialId, String cityId) {
		// Public, so it can be called outside the parameter chains; the false argument is passed
		// to the service as given.
		return this.mRetrofit.getCarList(serialId, false, cityId);
	}

	/**
	 * 筛选包列表
	 */
	private Observable<HttpResult<NetCarParamsChoosePacModel>> requestPackageList(String carId) {
		// Only loadCarParams calls this, and it passes the series id despite the parameter's name.
		return this.mRetrofit.getPackageEntityListBySerialId(carId);
	}
}
