package com.drarono.autoeasy.module.cartype;

import com.drarono.ycbaselib.datebase.dao.CarDao;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.tools.StringUtils;

/**
 * Loads the car and the serial's cover image from the local database into the enclosing activity's
 * fields.
 */
class DealerHomePageActivity$1 implements Runnable {
           final DealerHomePageActivity this$0;

           DealerHomePageActivity$1(DealerHomePageActivity dealerHomePageActivity) {
                       this.this$0 = dealerHomePageActivity;
                               }

           @Override
           public void run() {
                       // Empty ids skip the query. queryCar's result is stored as is, even null,
                       // while coverImageUrl changes only when the serial is found.
                       if (!StringUtils.isEmpty(this.this$0.carId)) {
                                      this.this$0.car = CarDao.getInstance().queryCar(this.this$0.carId);
                                   }
                       if (!StringUtils.isEmpty(this.this$0.serialId)) {
                                      Serial serial = SerialDao.getInstance().querySerial(this.this$0.serialId);
                                  if (serial != null) {
                                     this.this$0.coverImageUrl = serial.coverImageUrl;
                                         }
                                   }
                   }
       }
