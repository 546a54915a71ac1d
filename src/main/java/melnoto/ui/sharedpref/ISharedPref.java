/*
 * Declares entries of the preference table named by SPNAME. Each method pairs a KEY string and a
 * DEFAULT text with the value type carried by its Call.
 */
package melnoto.ui.sharedpref;

import com.caliburn.sharepref.annotation.DEFAULT;
import com.caliburn.sharepref.annotation.KEY;
import com.caliburn.sharepref.annotation.SPNAME;
import com.caliburn.sharepref.core.Call;

import melnoto.ui.sharedpref.model.UserInfoMode;

@SPNAME(value = "sharepref_table")
public interface ISharedPref {
    @KEY(value = "username")
    @DEFAULT()
    Call<UserInfoMode> userInfo();

    @KEY(value = "age")
    @DEFAULT(value = "0")
    Call<Integer> age();

    @KEY(value = "isOk")
    @DEFAULT(value = "false")
    Call<Boolean> isOk();

    @KEY(value = "waitTime")
    @DEFAULT(value = "0")
    Call<Long> waitTime();
}
