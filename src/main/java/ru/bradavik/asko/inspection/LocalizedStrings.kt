/*
 * Supplies the app's user-visible texts and numbered drawables from Android resources after
 * forcing the app locale. Construction calls applyLocale, which picks ru or en and pushes that
 * locale into both the JVM default and the resource configuration. Every later lookup goes through
 * context.resources, so it sees that locale. Plain texts come from getStringById, and formatted
 * ones come from the private get operators, which pass one or two arguments to getString. The
 * short functions near the end give presenter-facing names to the same properties, so several
 * names return a single resource.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.util.Locale
import ru.calcul.osmotr.sber.R
import ru.bradavik.asko.BrandAccess
import ru.bradavik.asko.preferences.AppPreferences

class LocalizedStrings(private val context: Context, private val appState: AppPreferences) {

    /**
     * Runs before any property can be read, so the first lookup already uses the chosen locale.
     * appState is usable here because constructor properties are assigned before init blocks run.
     */
    init {
        applyLocale(context)
    }

    /**
     * Reads the resource on every call with no caching, so after a later applyLocale each property
     * getter returns the new text on its next read.
     */
    private fun getStringById(stringResId: Int): String {
        return context.resources.getString(stringResId)
    }

    /**
     * Declared as an operator, so this[id, value] would also work; the class calls it as get(...),
     * with value as the only format argument.
     */
    private operator fun get(stringResId: Int, value: String): String {
        return context.resources.getString(stringResId, value)
    }

    /**
     * Passes value and value1 as the first and second format arguments, in that order.
     */
    private operator fun get(stringResId: Int, value: String, value1: String): String {
        return context.resources.getString(stringResId, value, value1)
    }

    /**
     * Acts on the context passed in, which need not be the one held in the field; init passes the
     * field.
     */
    fun applyLocale(context: Context) {
        // The result stays ru unless BrandAccess.isAllowedBrand() is true and the stored language
        // equals AppPreferences.fallbackLanguage, which gives en. A stored value matching neither
        // constant also keeps ru.
        var lang = "ru"
        if (BrandAccess.isAllowedBrand()) {
            when (appState.language) {
                AppPreferences.defaultLanguage -> lang = "ru"
                AppPreferences.fallbackLanguage -> lang = "en"
            }
        }

        val locale = Locale(lang)
        // Changing the JVM default locale also affects formatting elsewhere in the process, such
        // as String.format calls made without an explicit locale.
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        // Updates the resources in place, so strings read afterwards through this resources object
        // come out in the new locale.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun getNumberDrawable(number: Int): Drawable {
        // Looks up the drawable by name; for example, number 3 gives num3 in the app's package.
        // getIdentifier returns 0 when no such drawable exists, and getDrawable then throws
        // Resources.NotFoundException.
        val id = context.resources.getIdentifier("num" + number, "drawable", context.packageName)
        val drawable = context.resources.getDrawable(id)
        return drawable
    }

    /**
     * Formats group_edit_need_complete_required_field with fileName as its only argument.
     */
    fun getGroupEditRequiredFieldMessage(fileName: String): String {
        return get(R.string.group_edit_need_complete_required_field, fileName)
    }

    /**
     * The properties are computed getters with no backing field, so each read costs one resource
     * lookup in the locale last applied.
     */
    val agreementScreenTitle: String
        get() = getStringById(R.string.agreement_screen_title)

    /**
     * Read the same way as the display texts, through the resources configured by applyLocale.
     */
    val apiKey: String
        get() = getStringById(R.string.api_key)

    val processFileTitle: String
        get() = getStringById(R.string.process_file_title)

    val processTutorialScreenTitle: String
        get() = getStringById(R.string.process_tutorial_screen_title)

    val processResultTitle: String
        get() = getStringById(R.string.process_result_title)

    val processGpsScreenTitle: String
        get() = getStringById(R.string.process_gps_screen_title)

    val newInspectionProcessScreenTitle: String
        get() = getStringById(R.string.new_inspection_process_screen_title)

    val groupEditScreenTitle: String
        get() = getStringById(R.string.group_edit_screen_title)

    /**
     * Returns exactly the same text as getGroupEditRequiredFieldMessage: the same resource with
     * the same single argument.
     */
    fun getGroupEditRequiredFieldMessageWithName(fileName: String): String {
        return get(R.string.group_edit_need_complete_required_field, fileName)
    }

    /**
     * current and total fill the first and second format arguments, for example "2" and "5". Both
     * are strings, so callers convert numbers first.
     */
    fun getInspectionFixingStepIndex(current: String, total: String): String {
        return get(
            R.string.inspection_fixing_step_index,
            current,
            total
        )
    }

    /**
     * minutesValue fills the first argument and minutesText the second, for example "15" and the
     * matching word for minutes. The resource decides how the two are placed.
     */
    fun getProcessTutorialAverageTime(minutesValue: String, minutesText: String): String {
        return get(
            R.string.process_tutorial_average_time,
            minutesValue,
            minutesText
        )
    }

    /**
     * Uses the same argument order as getProcessTutorialAverageTime, minutesValue first and then
     * minutesText, but on a different resource.
     */
    fun getProcessTutorialLimitationForTime(minutesValue: String, minutesText: String): String {
        return get(
            R.string.process_tutorial_limitation_for_time,
            minutesValue,
            minutesText
        )
    }

    /**
     * error is inserted as the only format argument, so the resource controls where the message
     * text appears.
     */
    fun getTechSupportErrorWhileSendingWithText(error: String): String {
        return get(R.string.tech_support_was_error_while_sending_with_error_text, error)
    }

    /**
     * userName is the single format argument of enter_by_sber_id_user.
     */
    fun getEnterBySberIdUser(userName: String): String {
        return get(R.string.enter_by_sber_id_user, userName)
    }

    /**
     * current and total go in that order, as in getInspectionFixingStepIndex, but on the
     * sending-progress resource.
     */
    fun getSendingProcessFileSending(current: String, total: String): String {
        return get(
            R.string.sending_process_file_sending,
            current,
            total
        )
    }

    /**
     * fieldTitle is the only argument, so one resource serves every required field.
     */
    fun getNewInspectionFieldRequiredForInput(fieldTitle: String): String {
        return get(R.string.new_inspection_field_required_for_input, fieldTitle)
    }

    /**
     * value fills the first argument and valueFrom the second, for example "1" and "3".
     */
    fun getProcessResultRepeatButtonText(value: String, valueFrom: String): String {
        return get(
            R.string.process_result_repeat_button_text,
            value,
            valueFrom
        )
    }

    val newInspection: String
        get() = getStringById(R.string.new_inspection)

    val newInspectionFormNoContinue: String
        get() = getStringById(R.string.new_inspection_form_no_continue)

    val newInspectionFormYesCancel: String
        get() = getStringById(R.string.new_inspection_form_yes_cancel)

    val newInspectionFormUnknownBuildUiError: String
        get() = getStringById(R.string.new_inspection_form_unknown_error_when_build_ui)

    val newInspectionCompany: String
        get() = getStringById(R.string.new_inspection_company)

    val newInspectionServiceScheme: String
        get() = getStringById(R.string.new_inspection_service_inspection_scheme)

    val newInspectionTypeOfInspection: String
        get() = getStringById(R.string.new_inspection_type_of_inspection)

    val processViewOrChange: String
        get() = getStringById(R.string.process_view_or_change)

    val processNeedCompleteStepBeforeReview: String
        get() = getStringById(R.string.process_need_complete_inspection_step_before_transfer_inspection_for_review)

    val processTutorialSetupGps: String
        get() = getStringById(R.string.process_tutorial_setup_gps)

    val processBackButtonText: String
        get() = getStringById(R.string.process_back_button_text)

    val processTutorialNeedOnGps: String
        get() = getStringById(R.string.process_tutorial_need_on_gps)

    val processTutorialNeedHighAccuracyGpsMode: String
        get() = getStringById(R.string.process_tutorial_need_high_accurancy_gps_mode)

    val processTutorialPrepareForInspection: String
        get() = getStringById(R.string.process_tutorial_prepare_for_inspection)

    val processTutorialProvideNotAllPermissions: String
        get() = getStringById(R.string.process_tutorial_provide_not_all_permissions)

    val processPleaseCompleteAllProcesses: String
        get() = getStringById(R.string.process_please_complete_all_processes)

    val selectStepProcessFileSelectStepProcess: String
        get() = getStringById(R.string.select_step_process_file_select_step_process)

    val inspectionFixingDeviceError: String
        get() = getStringById(R.string.inspection_fixing_was_error_with_devices)

    val processResumeButtonText: String
        get() = getStringById(R.string.process_resume_button_text)

    val processView: String
        get() = getStringById(R.string.process_view)

    val processResultFileSaveAsThis: String
        get() = getStringById(R.string.process_result_file_save_result_as_this)

    val inspectionFixingPrepareForInspection: String
        get() = getStringById(R.string.inspection_fixing_prepare_for_inspection)

    val inspectionFixingDataSending: String
        get() = getStringById(R.string.inspection_fixing_data_sending)

    val dataSendingEllipsized: String
        get() = getStringById(R.string.data_sending_ellipsized)

    val inspectionFixingStep: String
        get() = getStringById(R.string.inspection_fixing_step)

    val inspectionFixingTimeSpent: String
        get() = getStringById(R.string.inspection_fixing_time_for_inspection_spent)

    val inspectionFixingNoTimeLeft: String
        get() = getStringById(R.string.inspection_fixing_no_time_left)

    val inspectionFixingInProcessGpsOff: String
        get() = getStringById(R.string.inspection_fixing_in_process_fixing_was_gps_off)

    val inspectionFixingInaccurateGpsMode: String
        get() = getStringById(R.string.inspection_fixing_your_have_not_accurate_gps_mode)

    val inspectionFixingGpsOffOrUnavailable: String
        get() = getStringById(R.string.inspection_fixing_gps_is_off_or_unavailable)

    val inspectionFixingLoadingNextStep: String
        get() = getStringById(R.string.inspection_fixing_loading_next_step)

    val inspectionFixingAbortCurrentProcess: String
        get() = getStringById(R.string.inspection_fixing_abort_current_process)

    val inspectionFixingConnectionErrorStopOrRepeat: String
        get() = getStringById(R.string.inspection_fixing_error_connection_stop_inspection_or_repeat)

    val inspectionFixingPleaseWaitPrepareInstruction: String
        get() = getStringById(R.string.inspection_fixing_please_wait_while_prepare_instruction_for_step)

    val inspectionFixingCoppingMedeaErrorContinue: String
        get() = getStringById(R.string.inspection_fixing_copping_medea_error_continue)

    val inspectionFixingResetFixing: String
        get() = getStringById(R.string.inspection_fixing_reset_fixing)

    val inspectionFixingCameraErrorWhenInit: String
        get() = getStringById(R.string.inspection_fixing_camera_error_when_init)

    val inspectionFixingCameraInitError: String
        get() = getStringById(R.string.inspection_fixing_camera_init_error)

    val inspectionFixingCameraLoading: String
        get() = getStringById(R.string.inspection_fixing_camera_loading)

    val inspectionFixingFocusingStopDevice: String
        get() = getStringById(R.string.inspection_fixing_focusing_stop_device)

    /**
     * Also returned by attentionTitle below.
     */
    val warning: String
        get() = getStringById(R.string.warning)

    /**
     * errorText and error both read R.string.error, so either returns the same text.
     */
    val errorText: String
        get() = getStringById(R.string.error)

    val yes: String
        get() = getStringById(R.string.yes)

    val no: String
        get() = getStringById(R.string.no)

    /**
     * Also returned by getOkText and okButton below.
     */
    val ok: String
        get() = getStringById(R.string.ok)

    val cancel: String
        get() = getStringById(R.string.cancel)

    val abort: String
        get() = getStringById(R.string.abort)

    val good: String
        get() = getStringById(R.string.good)

    val waiting: String
        get() = getStringById(R.string.waiting)

    /**
     * Cannot be named continue without backticks, because continue is a Kotlin hard keyword.
     */
    val continueText: String
        get() = getStringById(R.string.continueText)

    /**
     * errorUnknown reads error_unknown, while unknownError reads the separate unknown_error
     * resource.
     */
    val errorUnknown: String
        get() = getStringById(R.string.error_unknown)

    val confirm: String
        get() = getStringById(R.string.confirm)

    val inspectionAgreementScreenTitle: String
        get() = getStringById(R.string.inspection_agreement_screen_title)

    val loginAuthorizationEllipsize: String
        get() = getStringById(R.string.login_authorization_ellipsize)

    val loginScreenWarningText: String
        get() = getStringById(R.string.login_screen_warning_text)

    val loginBySberError: String
        get() = getStringById(R.string.login_by_sber_error)

    val enterBySberIdSignupSending: String
        get() = getStringById(R.string.enter_by_sber_id_signup_sending)

    val sberIdTitle: String
        get() = getStringById(R.string.sber_id_title)

    val confirmRegistration: String
        get() = getStringById(R.string.confirm_registration)

    val acknowledge: String
        get() = getStringById(R.string.acknowledge)

    val signUpLabel: String
        get() = getStringById(R.string.sign_up_label)

    val verificationLabel: String
        get() = getStringById(R.string.verification_label)

    /**
     * Uses the same resource as errorText; getErrorTitle, errorTitle and responseErrorTitle all
     * return it.
     */
    val error: String
        get() = getStringById(R.string.error)

    val errorLoadingData: String
        get() = getStringById(R.string.error_loading_data)

    val errorSavingData: String
        get() = getStringById(R.string.error_saving_data)

    val errorNetworkConnection: String
        get() = getStringById(R.string.error_network_connection)

    val errorScreenRequiredAccess: String
        get() = getStringById(R.string.error_screen_required_access)

    val errorScreenDescriptionText: String
        get() = getStringById(R.string.error_screen_description_text)

    val appName: String
        get() = getStringById(R.string.app_name)

    /**
     * retry reads R.string.repeat, and getRetryText and retryButton both return it.
     */
    val retry: String
        get() = getStringById(R.string.repeat)

    val save: String
        get() = getStringById(R.string.save)

    val checkNetworkConnection: String
        get() = getStringById(R.string.check_network_connection)

    val choice: String
        get() = getStringById(R.string.choice)

    val allVariants: String
        get() = getStringById(R.string.all_variants)

    val ready: String
        get() = getStringById(R.string.ready)

    val clear: String
        get() = getStringById(R.string.clear)

    val inspectionListAddFirstInspection: String
        get() = getStringById(R.string.inspection_list_add_your_first_inspection)

    val inspectionsListFirstLoadError: String
        get() = getStringById(R.string.inspections_list_first_load_error)

    val inspectionsListFirstLoading: String
        get() = getStringById(R.string.inspections_list_first_loading)

    val inspectionsListFirstMinorLoading: String
        get() = getStringById(R.string.inspections_list_first_minor_loading)

    val inspectionsListNoAvailableInspections: String
        get() = getStringById(R.string.inspections_list_no_available_inspections_connect_to_sk)

    val inspectionListIsEmpty: String
        get() = getStringById(R.string.inspection_list_list_is_empty)

    val inspectionDetailDefaultScreenTitle: String
        get() = getStringById(R.string.inspection_detail_default_screen_title)

    val inspectionDetailCheckAndConfirm: String
        get() = getStringById(R.string.inspection_detail_check_and_confirm)

    val inspectionDetailShareInspection: String
        get() = getStringById(R.string.inspection_detail_share_inspection)

    val inspectionDetailTransferToArchive: String
        get() = getStringById(R.string.inspection_detail_transfer_inspection_to_archive)

    val inspectionDetailTransferToReview: String
        get() = getStringById(R.string.inspection_detail_transfer_inspection_to_review)

    val inspectionDetailChosenFileTitle: String
        get() = getStringById(R.string.inspection_detail_choseen_file_title)

    val inspectionDetailErrorLoadingData: String
        get() = getStringById(R.string.inspection_detail_error_loading_data)

    val inspectionDetailErrorSendingData: String
        get() = getStringById(R.string.inspection_detail_error_sending_data)

    val inspectionDetailMediaFolderError: String
        get() = getStringById(R.string.inspection_detail_media_folder_error)

    val inspectionDetailNeedInternet: String
        get() = getStringById(R.string.inspection_detail_for_this_action_needed_internet)

    val inspectionDetailFormFieldValidateError: String
        get() = getStringById(R.string.inspection_detail_form_field_validate_error)

    val inspectionDetailShareWithoutIdMessage: String
        get() = getStringById(R.string.inspection_detail_you_can_not_share_without_inspection_id)

    val inspectionDetailGalleryButtonText: String
        get() = getStringById(R.string.inspection_detail_gallery_button_text)

    val inspectionDetailTransferToArchiveButtonText: String
        get() = getStringById(R.string.inspection_detail_transfer_to_archive_button_text)

    /**
     * Also returned by sendConfirmMessage below.
     */
    val inspectionDetailTransferToReviewAlert: String
        get() = getStringById(R.string.inspection_detail_transfer_inspection_to_review_alert)

    val inspectionNotReadyTransferButton: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_transfer_button)

    val inspectionNotReadyTransferTitle: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_transfer_title)

    val inspectionNotReadyTransferMessage: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_transfer_message)

    val inspectionNotReadyTransferBackButton: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_transfer_back_button)

    val inspectionNotReadyAlertTitle: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_title)

    val inspectionNotReadyAlertMessage: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_message)

    val inspectionNotReadyAlertButton: String
        get() = getStringById(R.string.inspection_detail_inspection_not_ready_alert_button)

    val techSupportDataSendingSuccess: String
        get() = getStringById(R.string.tech_support_data_sending_success)

    val techSupportWasErrorWhileSending: String
        get() = getStringById(R.string.tech_support_was_error_while_sending)

    val newInspectionUnsavedCancelEdit: String
        get() = getStringById(R.string.new_inspection_form_inputed_data_unsaved_cancel_edit)

    val shareInspectionScreenTitle: String
        get() = getStringById(R.string.share_inspection_screen_title)

    val shareInspectionSendToClient: String
        get() = getStringById(R.string.share_inspection_send_inspection_to_client)

    val shareInspectionNoAccessRight: String
        get() = getStringById(R.string.share_inspection_no_access_right)

    val shareInspectionLoadContactError: String
        get() = getStringById(R.string.share_inspection_load_contact_error)

    /**
     * This title is shared with noConnectionTitle below, whose message comes from
     * inspectionDetailNeedInternet rather than shareNoConnectionAlertMessage.
     */
    val shareNoConnectionAlertTitle: String
        get() = getStringById(R.string.share_no_connection_alert_title)

    val shareNoConnectionAlertMessage: String
        get() = getStringById(R.string.share_no_connection_alert_message)

    // Navigation
    val navigationMyInspections: String
        get() = getStringById(R.string.navigation_my_inspections)

    val navigationSettings: String
        get() = getStringById(R.string.navigation_settings)

    val userProfileTitleScreen: String
        get() = getStringById(R.string.user_profile_title_screen)

    val sendingProcessAlert: String
        get() = getStringById(R.string.sending_process_alert)

    val somethingWentWrong: String
        get() = getStringById(R.string.something_went_wrong)

    val unknownError: String
        get() = getStringById(R.string.unknown_error)

    /**
     * networkError1 and networkError2 read two separate resources, network_error_1 and
     * network_error_2.
     */
    val networkError1: String
        get() = getStringById(R.string.network_error_1)

    val networkError2: String
        get() = getStringById(R.string.network_error_2)

    val noInspectionException: String
        get() = getStringById(R.string.no_inspection_exception)

    val sendingProcessWaitConnectionTitle: String
        get() = getStringById(R.string.sending_process_wait_connection_title)

    val sendingProcessAllDataSentText: String
        get() = getStringById(R.string.sending_process_all_data_sent_text)

    val sendingProcessWaitConnectionText: String
        get() = getStringById(R.string.sending_process_wait_connection_text)

    val sendingProcessMetaSending: String
        get() = getStringById(R.string.sending_process_meta_sending)

    val success: String
        get() = getStringById(R.string.success)

    val thanks: String
        get() = getStringById(R.string.thanks)

    val payoutRefused: String
        get() = getStringById(R.string.payout_refused)

    val navigationExit: String
        get() = getStringById(R.string.navigation_exit)

    val navigationNotifyAboutError: String
        get() = getStringById(R.string.navigation_notify_about_error)

    val navigationRules: String
        get() = getStringById(R.string.navigation_rules)

    val navigationAbout: String
        get() = getStringById(R.string.navigation_about)

    val navigationExitFromAccount: String
        get() = getStringById(R.string.navigation_exit_from_account)

    /**
     * versionText reads the about_version resource.
     */
    val versionText: String
        get() = getStringById(R.string.about_version)

    val languageCodeRu: String
        get() = getStringById(R.string.language_code_ru)

    val languageCodeEn: String
        get() = getStringById(R.string.language_code_en)

    /** The capture screen's error state, retry button and multi-step complete dialog. */
    fun getErrorTitle(): String = error

    /**
     * Returns the same text as retryButton.
     */
    fun getRetryText(): String = retry

    /**
     * Returns the generic inspection step text rather than a separate completion resource.
     */
    fun getCompleteTitle(): String = inspectionFixingStep

    fun getOkText(): String = ok

    // Names the inspection detail presenter reads its texts by
    fun screenTitle(): String = inspectionDetailDefaultScreenTitle
    /**
     * Uses the inspections-list loading text rather than a detail-specific one.
     */
    fun loadingMessage(): String = inspectionsListFirstLoading
    /**
     * errorTitle and responseErrorTitle both return the R.string.error text.
     */
    fun errorTitle(): String = error
    fun responseErrorTitle(): String = error
    fun attentionTitle(): String = warning
    fun networkErrorMessage(): String = errorNetworkConnection
    fun unknownErrorMessage(): String = errorUnknown
    fun okButton(): String = ok
    fun yesButton(): String = yes
    fun noButton(): String = no
    fun cancelButton(): String = cancel
    fun retryButton(): String = retry
    /**
     * Maps to the general error_loading_data text.
     */
    fun agreementErrorMessage(): String = errorLoadingData
    fun sendConfirmMessage(): String = inspectionDetailTransferToReviewAlert
    fun sendErrorMessage(): String = inspectionDetailErrorSendingData
    fun shareButtonText(): String = inspectionDetailShareInspection
    fun archiveButtonText(): String = inspectionDetailTransferToArchiveButtonText
    /**
     * The confirmation uses the transfer-to-archive text, while archiveButtonText uses the button
     * variant.
     */
    fun archiveConfirmMessage(): String = inspectionDetailTransferToArchive
    /**
     * No property exists for this resource, so it is read directly.
     */
    fun archivedMessage(): String = getStringById(R.string.inspection_detail_archived)
    fun folderButtonText(): String = inspectionDetailGalleryButtonText
    fun folderNotFoundMessage(): String = inspectionDetailMediaFolderError
    /**
     * The finish dialog mixes sources: its title and buttons come from the not-ready transfer
     * alert, and its message comes from inspectionDetailCheckAndConfirm.
     */
    fun finishTitle(): String = inspectionNotReadyTransferTitle
    fun finishMessage(): String = inspectionDetailCheckAndConfirm
    fun finishButton(): String = inspectionNotReadyTransferButton
    fun finishCancelButton(): String = inspectionNotReadyTransferBackButton
    /**
     * These three come from the plain not-ready alert, distinct from the transfer variant used by
     * the finish dialog.
     */
    fun stagesInProgressTitle(): String = inspectionNotReadyAlertTitle
    fun stagesInProgressMessage(): String = inspectionNotReadyAlertMessage
    fun stagesInProgressButton(): String = inspectionNotReadyAlertButton
    /**
     * Read directly, like archivedMessage, since no property wraps this resource.
     */
    fun nextStageConfirmMessage(): String = getStringById(R.string.inspection_detail_next_stage_confirm)
    fun noConnectionTitle(): String = shareNoConnectionAlertTitle
    /**
     * The internet-required message is paired with the share alert title returned by
     * noConnectionTitle.
     */
    fun noConnectionMessage(): String = inspectionDetailNeedInternet
    /**
     * Reuses the text about being unable to share without an inspection id.
     */
    fun inspectionNotSyncedMessage(): String = inspectionDetailShareWithoutIdMessage
    /**
     * Reuses the tutorial text about permissions not all being granted.
     */
    fun permissionDeniedMessage(): String = processTutorialProvideNotAllPermissions
    fun fileSendingText(): String = sendingProcessAlert
    /**
     * Uses the ellipsized data-sending text as the progress placeholder.
     */
    fun fileSendingProgressPlaceholder(): String = dataSendingEllipsized
    /**
     * Uses the detail screen's chosen-file title.
     */
    fun attachFileTitle(): String = inspectionDetailChosenFileTitle
}
