/*
 * Looks up stored car data for a DealerHomePageActivity. run reads the activity's carId and
 * serialId, queries the car and serial DAOs, and writes the results back into the activity's car
 * and coverImageUrl fields. Each lookup is skipped when its ID is empty, and coverImageUrl is left
 * untouched when no serial matches.
 */
package com.drarono.autoeasy.module.cartype;

import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.tools.StringUtils;

class DealerHomePageCarLoader implements Runnable {
           final DealerHomePageActivity activity;

           DealerHomePageCarLoader(DealerHomePageActivity dealerHomePageActivity) {
                       this.activity = dealerHomePageActivity;
                               }

           @Override
           public void run() {
                       if (!StringUtils.isEmpty(this.activity.carId)) {
                                      this.activity.car = CarDao.getInstance().queryCar(this.activity.carId);
                                   }
                       if (!StringUtils.isEmpty(this.activity.serialId)) {
                                      Serial serial = SerialDao.getInstance().querySerial(this.activity.serialId);
                                  if (serial != null) {
                                     this.activity.coverImageUrl = serial.coverImageUrl;
                                         }
                                   }
                   }
       }
