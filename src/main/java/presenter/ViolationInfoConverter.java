package presenter;

import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;

/**
 * Turns an owner card from the server into the car of the violation screens; the plate, engine
 * and frame numbers are decrypted on the way. A card without owner gives null.
 */
public class ViolationInfoConverter {

    public static CheckViolationInfo toCheckViolationInfo(GetOwnCarCardBean card) {
        if (card == null || card.owner == null) {
            return null;
        }
        OwnCarCardCrypto.decryptOwnerCodes(card);
        GetOwnCarCardBean.UserCarOwnerModel owner = card.owner;
        CheckViolationInfo info = new CheckViolationInfo();
        info.setOwner_id(owner.ownerId);
        info.setCarId(owner.carId);
        info.setPlateNumber(owner.pcode);
        info.setEngineNumber(owner.ecode);
        info.setFrameNumber(owner.vcode);
        info.setRegdate(owner.regdate);
        info.setPubdate(owner.pubdate);
        info.setRealName(owner.realname);
        info.setIdenurl(owner.idenurl);
        info.setStatus(owner.status);
        if (card.bindCar != null) {
            if (card.bindCar.carId != 0) {
                info.setCarId(card.bindCar.carId);
            }
            info.setMasterName(card.bindCar.masterName);
            info.setSerialName(card.bindCar.serialName);
            info.setCarName(card.bindCar.carName);
        }
        return info;
    }
}
