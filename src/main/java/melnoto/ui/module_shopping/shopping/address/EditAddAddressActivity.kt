/*
 * Lets the user add a new shipping address or edit an existing one, and saves it through the
 * injected view model. One AddressPostBean holds the form state: it is bound to the layout, filled
 * by the checkbox, the city picker and, in edit mode, the fetched detail. The intent's edit flag
 * is read again in initView, loadData and at save time, so it decides the title, the detail fetch
 * and whether save calls editAddress or addAddress. A loading dialog wraps each save, and the
 * screen finishes only on success.
 */
package melnoto.ui.module_shopping.shopping.address

import android.view.View
import android.text.Editable
import android.text.TextWatcher
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.EditAddAddressActivityBinding
import melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode
import org.koin.android.viewmodel.ext.android.viewModel

class EditAddAddressActivity : BaseActivity<EditAddAddressActivityBinding>(){

    private val mViewModel by viewModel<EditAddAddressViewModel>()

    var loadingDialog: LoadingDialog? = null

    /**
     * Replaced wholesale in edit mode. Listeners read this field when they run, so they use
     * whichever bean is current.
     */
    private var addressPostBean = AddressPostBean()

    override fun getLayoutId(): Int {
        return R.layout.edit_add_address_activity
    }

    override fun initView() {
        mBinding.vm = mViewModel
        loadingDialog= LoadingDialog.getInstance(mContext)

        mBinding.data = addressPostBean
        // Requires a stored user. If userInfo() yields null, the !! throws during initView.
        addressPostBean.userObjectId = SharePrefManager.ISharedPref().userInfo().get()?.userObjectId!!

        var title="添加收货地址"
        if (intent.getBooleanExtra(getString(R.string.string_address_edit),false)){
            title="编辑收货地址"
        }
        mBinding.title=title;


        //设置是否默认地址
        mBinding.ckAddressDefault.setOnCheckedChangeListener { buttonView, isChecked ->
            addressPostBean.isDefault=isChecked!!
        }


        addTextChangeListener()
    }

    override fun loadData(isRefresh: Boolean) {

        //编辑模式下加载地址详情
        if (intent.getBooleanExtra(getString(R.string.string_address_edit),false)){
            // Enabled at once in edit mode, before the watcher has run, since an existing address
            // is assumed complete.
            mBinding.btnSaveAddress.isEnabled=true;
            mViewModel.getAddressDetail(intent.getStringExtra("id"))
                .bindLifeCycle(this)
                .subscribe({
                    mBinding.data=it;
                    // Swapping the field means later saves and picker choices update the fetched
                    // bean, not the empty one created at construction.
                    addressPostBean=it
                    // Concatenated with no separator, e.g. "A" + "B" + "C" shows "ABC".
                    mBinding.area = it.province+it.city+it.area
                    mBinding.isDefault = it.isDefault
                },{
                    OrderStateToast.newInstance(mContext)
                        .toastError(it.message ?: it.toString())

                })
        }


    }

    override fun onClick(v: View?) {
        // Assumes a non-null view. Only the three ids below react; others are ignored.
        when(v!!.id){
            R.id.btn_finish -> {
                this.finish()
            }
            R.id.btn_select_area ->{
                var cityPicker: JDCityPicker? = JDCityPicker()

                val config = JDCityConfig.Builder().build()
                // Asks the picker for province, city and district levels, which onSelected
                // receives.
                config.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS)

                cityPicker!!.init(this@EditAddAddressActivity)
                cityPicker!!.setConfig(config)
                cityPicker!!.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(
                        province: ProvinceBean,
                        city: CityBean,
                        district: DistrictBean
                    ) {
                        // When the city name contains this marker text, it is blanked. It is then
                        // saved empty and left out of the shown area, e.g. "A" + "" + "C" shows
                        // "AC".
                        if (city.name.contains("省直辖县级行政单位")){
                            city.name=""
                        }

                        addressPostBean.city=city.name
                        addressPostBean.province=province.name
                        addressPostBean.area=district.name

                        mBinding.area = province.name + city.name + district.name
                        // Clears the local reference after a choice or a cancel. Nothing reads it
                        // afterwards.
                        cityPicker = null
                    }
                    override fun onCancel() {
                        cityPicker = null
                    }
                })
                cityPicker!!.showCityPicker()

            }
            R.id.btn_save_address->{
                showLoadingDialog()
                var success = "保存成功"
                // Re-reads the edit flag to choose the endpoint. Both branches dismiss the dialog
                // on success and on error, but finish only on success.
                if (intent.getBooleanExtra(getString(R.string.string_address_edit),false)){
                    //编辑模式
                    mViewModel.editAddress(addressPostBean)
                        .bindLifeCycle(this)
                        .subscribe({
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext)
                                .toastGood(success)
                            finish()
                        },{
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext)
                                .toastError(it!!.message ?: it.toString())
                        })
                }else{
                    //新增模式
                    mViewModel.addAddress(addressPostBean)
                        .bindLifeCycle(this)
                        .subscribe({
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext)
                                .toastGood("新增成功")
                            finish()
                        },{
                            dissMissLoadingDialog()
                            OrderStateToast.newInstance(mContext)
                                .toastError(it!!.message ?: it.toString())
                        })
                }

            }
        }

    }

    /**
     * Both helpers assume initView has already created loadingDialog.
     */
    private fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }


    /**
     * Registers one shared watcher that toggles the save button after any watched view changes.
     */
    fun addTextChangeListener() {
        val watch = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Ignores the edited text and checks the bean's six fields instead. The button
                // enables only when name, phone, province, city, area and detail are all
                // non-empty, so the bean must already hold the new values when this runs.
                val isRegisterRequestPostBean = addressPostBean
                val enabled = !isTextEmpty(isRegisterRequestPostBean.name)
                        && !isTextEmpty(isRegisterRequestPostBean.phone)
                        && !isTextEmpty(isRegisterRequestPostBean.province)
                        && !isTextEmpty(isRegisterRequestPostBean.city)
                        && !isTextEmpty(isRegisterRequestPostBean.area)
                        && !isTextEmpty(isRegisterRequestPostBean.detail)
                mBinding.btnSaveAddress.setEnabled(enabled)

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        // Picking an area updates tvArea through the binding. That re-runs the check even though
        // no EditText was typed in.
        mBinding.editName.addTextChangedListener(watch)


        mBinding.editPhone.addTextChangedListener(watch)

        mBinding.tvAddress.addTextChangedListener(watch)
        mBinding.tvArea.addTextChangedListener(watch)

    }

}
