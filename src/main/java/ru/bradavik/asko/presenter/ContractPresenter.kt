/*
 * Edits one contract or insurance policy: onStart fetches the contract and two status lists,
 * copies the contract into a mutable request object and renders it, and the view's setters, list
 * selections and router date pickers then write into that request. submit posts the request for
 * the current contractId and closes the screen with a result on success. The order is
 * setContractId and setPolicy, then onStart, then edits. Edits made before a load succeeds throw,
 * because contractRequest is lateinit and assigned only in the load callback.
 */
package ru.bradavik.asko.presenter

import ru.bradavik.asko.data.network.model.ContractDataResponse
import ru.bradavik.asko.data.network.model.ReasonsListResponse
import ru.bradavik.asko.model.ContractModel
import ru.bradavik.asko.model.ContractRequestModel
import ru.bradavik.asko.model.InsureTypeModel
import ru.bradavik.asko.model.PeriodModel
import ru.bradavik.asko.model.StatusModel
import ru.bradavik.asko.inspection.InspectionInteractor
import ru.bradavik.asko.navigation.DatePickerNavigator
import ru.bradavik.asko.views.ContractView
import ru.bradavik.asko.k.TextUtils2
import rx.Subscription
import rx.functions.Action1

class ContractPresenter (
    private val inspectionInteractor: InspectionInteractor
) : BasePresenter<ContractView, DatePickerNavigator>() {

    /**
     * Sent to fetchContracts and postContract; it stays 0 unless setContractId runs before
     * onStart.
     */
    private var contractId = 0L
    /**
     * Null or any other interfaceType gives the plain contract layout; it is read again on every
     * showContractFields call.
     */
    private var policy: InsureTypeModel? = null
    private lateinit var contractModel: ContractModel
    private lateinit var contractRequest: ContractRequestModel

    /**
     * Choices for contract status and payment status, in the order the view lists them, so
     * position i from the view maps to items[i].
     */
    private val firstItems = arrayListOf<StatusModel>()
    private val secondItems = arrayListOf<StatusModel>()

    /**
     * A non-empty date is formatted and gets an edit button; an empty one shows a placeholder
     * label with a set button. showStartDate follows the same rule.
     */
    private fun showEndDate(date: String) {
        if (date != "") {
            view.setPeriodEndText(TextUtils2.formatDate(date))
            view.showPeriodEndEditButton()
        } else {
            view.setPeriodEndText("Окончание")
            view.showPeriodEndSetButton()
        }
    }

    private fun showStartDate(date: String) {
        if (date != "") {
            view.setPeriodStartText(TextUtils2.formatDate(date))
            view.showPeriodStartEditButton()
        } else {
            view.setPeriodStartText("Начало")
            view.showPeriodStartSetButton()
        }
    }

    /**
     * Pushes every field of contractRequest to the view: emptiness decides the filled or empty
     * marks and the set or edit buttons, both status lists are shown with the current ids
     * selected, and the policy type picks the layout.
     */
    private fun showContractFields() {
        if (contractRequest.contractNumber == "") {
            view.markNumberEmpty()
        } else {
            view.markNumberFilled()
        }

        if (contractRequest.date == "") {
            view.showDateSetButton()
        } else {
            view.showDateEditButton()
        }

        if (contractRequest.description == "") {
            view.markDescriptionEmpty()
        } else {
            view.markDescriptionFilled()
        }

        view.showStatusList(contractRequest.contractStatusId, firstItems)
        view.showPaymentList(contractRequest.paymentStatusId, secondItems)

        showStartDate(contractRequest.periodModel.start)
        showEndDate(contractRequest.periodModel.end)

        // OSAGO policies additionally need series and policy number
        if (policy != null && policy?.interfaceType == InsureTypeModel.osagoType) {
            view.setTitleText("Полис")
            view.setStatusTitle("Статус подписания полиса")
            view.showSerialPolicyLayout()
            view.setSerialPolicyHint("Серия", "Введите серию")
            view.setContractNumberHint("Номер полиса", "Введите номер")
            view.showSeriesField()
            view.showPolicyNumberField()
            view.setSerialPolicy(contractRequest.contractSer)
        } else {
            view.hideSerialPolicy()
        }

        // The issue date goes through formatIssueDate, while period dates use formatDate in
        // showStartDate and showEndDate.
        view.showContractData(contractRequest.contractNumber, TextUtils2.formatIssueDate(contractRequest.date), contractRequest.description)
    }

    fun setNumber(value: String) {
        contractRequest.contractNumber = value
    }

    fun setContractId(contractId: Long) {
        this.contractId = contractId
    }

    fun setPolicy(policy: InsureTypeModel?) {
        this.policy = policy
    }

    /**
     * Maps a list position to a statusId: with payment statusIds 3 and 8, i = 1 stores 8 and
     * selects 8 in the view. A position outside the list throws IndexOutOfBoundsException.
     */
    fun selectSecondItem(i: Int) {
        contractRequest.paymentStatusId = secondItems[i].statusId
        view.selectPaymentStatus(contractRequest.paymentStatusId)
    }

    fun setSeries(value: String) {
        contractRequest.contractSer = value
    }

    /**
     * Uses the same position-to-statusId mapping as selectSecondItem, applied to the contract
     * status list.
     */
    fun selectFirstItem(i: Int) {
        contractRequest.contractStatusId = firstItems[i].statusId
        view.selectStatus(contractRequest.contractStatusId)
    }

    override fun onStart() {
        view.showProgress()

        val sub: Subscription = inspectionInteractor.fetchContracts(contractId)
            .subscribe(object: Action1<ContractDataResponse> {
                override fun call(response: ContractDataResponse) {
                    view.showContent()
                    val data = response.data
                    contractModel  = response.contract
                    // Edits go to this request object; its PeriodModel is a new instance, so date
                    // changes leave contractModel.periodModel as it was. A missing status becomes 0.
                    contractRequest = ContractRequestModel(contractModel.contractNumber ?: "", contractModel.contractSer ?: "", contractModel.date ?: "", PeriodModel(contractModel.periodModel?.start ?: "", contractModel.periodModel?.end ?: ""), contractModel.description ?: "", contractModel.statusModel?.statusId ?: 0L, contractModel.paymentStatus?.statusId ?: 0L)
                    // Clearing before addAll keeps the lists from growing across retries; a
                    // missing value list leaves them empty.
                    firstItems.clear()
                    firstItems.addAll(data.contractStatus?.values ?: listOf())
                    secondItems.clear()
                    secondItems.addAll(data.paymentStatus?.values ?: listOf())

                    showContractFields()
                }
            },
            object : Action1<Throwable> {
                override fun call(p0: Throwable?) {
                    p0!!.printStackTrace()
                    // The view switches to its loading-error state, from which retry reloads.
                    view.showLoadingError()
                }
            })

        addSubscription(sub)


    }

    /**
     * Opens the date picker seeded with the current issue date, stores the chosen string and
     * re-renders the whole form, since the issue date drives both its button state and
     * showContractData.
     */
    fun observeIssueDate() {
        val sub = router.pickDate(contractRequest.date).subscribe(object: Action1<String> {
            override fun call(p0: String) {
                contractRequest.date = p0
                showContractFields()
            }
        })

        addSubscription(sub)
    }

    /**
     * Writes into contractRequest's own PeriodModel and refreshes only the end label.
     */
    fun observeEndDate() {
        val sub = router.pickDate(contractRequest.periodModel.end).subscribe(object: Action1<String> {
            override fun call(p0: String) {
                contractRequest.periodModel.end = p0
                showEndDate(p0)
            }
        })

        addSubscription(sub)
    }

    fun observeStartDate() {
        val sub = router.pickDate(contractRequest.periodModel.start).subscribe(object: Action1<String> {
            override fun call(p0: String) {
                contractRequest.periodModel.start = p0
                showStartDate(p0)
            }
        })

        addSubscription(sub)
    }

    /**
     * Re-runs the full load, which rebuilds contractRequest from the server response and drops
     * unsaved edits.
     */
    fun retry() {
        onStart()
    }

    /**
     * On success the screen closes through finishWithResult without leaving the progress state. On
     * failure the content returns, and the entered values are still in contractRequest for another
     * attempt.
     */
    fun submit() {
        view.showProgress()
        val sub = inspectionInteractor.postContract(contractId, contractRequest)
            .subscribe(object: Action1<ReasonsListResponse> {
                override fun call(t: ReasonsListResponse?) {
                    view.showToast("Успех")
                    router.finishWithResult()
                }
            },
            object: Action1<Throwable> {
                override fun call(t: Throwable?) {
                    view.showContent()
                    view.showToast("Ошибка отправки данных")
                }
            })

        addSubscription(sub)
    }

    /**
     * Writes the description, which showContractFields marks as empty or filled.
     */
    fun setType(value: String) {
        contractRequest.description = value
    }

}
