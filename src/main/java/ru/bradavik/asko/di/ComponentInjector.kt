/*
 * Lists the objects that get their dependencies by member injection rather than through their
 * constructors: the app's activities, its fragments and the App itself. Each method takes an
 * instance that Android created. Dagger code that implements this interface fills that instance's
 * injected members from the component's bindings. A class must be passed to its own method before
 * any of its injected members are read.
 */
package ru.bradavik.asko.di

import ru.bradavik.asko.App
import ru.bradavik.asko.ui.activities.AgreementActivity
import ru.bradavik.asko.ui.activities.CallSupportFragment
import ru.bradavik.asko.ui.activities.CameraDocumentActivity
import ru.bradavik.asko.ui.activities.ChangeLanguageActivity
import ru.bradavik.asko.ui.activities.CheckboxesActivity
import ru.bradavik.asko.ui.activities.ContractActivity
import ru.bradavik.asko.ui.activities.ErrorActivity
import ru.bradavik.asko.ui.activities.FeedbackActivity
import ru.bradavik.asko.ui.activities.GroupActivity
import ru.bradavik.asko.ui.activities.GroupEditActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementActivity
import ru.bradavik.asko.ui.activities.InspectionAgreementVerifyActivity
import ru.bradavik.asko.ui.activities.InspectionDetailActivity
import ru.bradavik.asko.ui.activities.InspectionDynamicActivity
import ru.bradavik.asko.ui.activities.InspectionFixingActivity
import ru.bradavik.asko.ui.activities.InspectionPersonActivity
import ru.bradavik.asko.ui.activities.InstructionResultActivity
import ru.bradavik.asko.ui.activities.MainActivity
import ru.bradavik.asko.ui.activities.NewInspectionActivity
import ru.bradavik.asko.ui.activities.NewInspectionProcessActivity
import ru.bradavik.asko.ui.activities.ProcessActivity
import ru.bradavik.asko.ui.activities.ProcessFileActivity
import ru.bradavik.asko.ui.activities.ProcessGPSActivity
import ru.bradavik.asko.ui.activities.ProcessResultActivity
import ru.bradavik.asko.ui.activities.ProcessTutorialActivity
import ru.bradavik.asko.ui.activities.QuickPayoutInfoActivity
import ru.bradavik.asko.ui.activities.QuickPayoutResultActivity
import ru.bradavik.asko.ui.activities.QuickPayoutSmsActivity
import ru.bradavik.asko.ui.activities.ResetPasswordActivity
import ru.bradavik.asko.ui.activities.ResetPasswordVerifyActivity
import ru.bradavik.asko.ui.activities.SberApp2AppActivity
import ru.bradavik.asko.ui.activities.SberIdResultActivity
import ru.bradavik.asko.ui.activities.SberIdSignUpActivity
import ru.bradavik.asko.ui.activities.SelectCarDataActivity
import ru.bradavik.asko.ui.activities.SelectProcessTypeActivity
import ru.bradavik.asko.ui.activities.SelectStepActivity
import ru.bradavik.asko.ui.activities.SelectorActivity
import ru.bradavik.asko.ui.activities.ShareInspectionActivity
import ru.bradavik.asko.ui.activities.SignUpActivity
import ru.bradavik.asko.ui.activities.SignUpVerifyActivity
import ru.bradavik.asko.ui.activities.UserProfileActivity
import ru.bradavik.asko.ui.activities.UserRuleActivity
import ru.bradavik.asko.ui.fragments.AboutFragment
import ru.bradavik.asko.ui.fragments.CarPriceLoginFragment
import ru.bradavik.asko.ui.fragments.FilterFragment
import ru.bradavik.asko.ui.fragments.GalleryPdfFragment
import ru.bradavik.asko.ui.fragments.InspectionsListFragment
import ru.bradavik.asko.ui.fragments.LoginFragment
import ru.bradavik.asko.ui.fragments.NavigationFragment
import ru.bradavik.asko.ui.fragments.NewInspectionDynamicFragment
import ru.bradavik.asko.ui.fragments.NewInspectionObjectCarFragment
import ru.bradavik.asko.ui.fragments.NewInspectionPersonFragment
import ru.bradavik.asko.ui.fragments.NewInspectionPhotoFragment
import ru.bradavik.asko.ui.fragments.NewInspectionServiceFragment
import ru.bradavik.asko.ui.fragments.SberIdLoginFragment
import ru.bradavik.asko.ui.fragments.SettingsFragment
import ru.bradavik.asko.ui.fragments.TechnicalSupportFragment

/**
 * Dagger treats each single-argument method here as a members-injection method and matches it by
 * parameter type only, so the method names mean nothing to it. Injection covers the declared type
 * and its supertypes. Passing a subclass to its parent's method leaves fields declared in the
 * subclass unset, so every screen class with injected members needs its own method here with its
 * exact type.
 */
interface ComponentInjector {

    // activities

    fun injectMainActivity(target: MainActivity)

    /**
     * Android constructs activities through their no-argument constructors, so Dagger cannot build
     * them. Their injected fields hold nothing until the activity is passed to its method here, so
     * this call must come before the first use of those fields.
     */
    fun injectSberApp2AppActivity(target: SberApp2AppActivity)

    fun injectSberIdSignUpActivity(target: SberIdSignUpActivity)

    fun injectSignUpActivity(target: SignUpActivity)

    fun injectSignUpVerifyActivity(target: SignUpVerifyActivity)

    fun injectInspectionDynamicActivity(target: InspectionDynamicActivity)

    fun injectSberIdResultActivity(target: SberIdResultActivity)

    fun injectUserRuleActivity(target: UserRuleActivity)

    fun injectChangeLanguageActivity(target: ChangeLanguageActivity)

    fun injectGroupActivity(target: GroupActivity)

    fun injectUserProfileActivity(target: UserProfileActivity)

    fun injectResetPasswordActivity(target: ResetPasswordActivity)

    fun injectResetPasswordVerifyActivity(target: ResetPasswordVerifyActivity)

    fun injectErrorActivity(target: ErrorActivity)

    fun injectFeedbackActivity(target: FeedbackActivity)

    fun injectInspectionDetailActivity(target: InspectionDetailActivity)

    fun injectInspectionFixingActivity(target: InspectionFixingActivity)

    fun injectShareInspectionActivity(target: ShareInspectionActivity)

    fun injectInspectionAgreementActivity(target: InspectionAgreementActivity)

    fun injectInspectionAgreementVerifyActivity(target: InspectionAgreementVerifyActivity)

    fun injectInspectionPersonActivity(target: InspectionPersonActivity)

    fun injectAgreementActivity(target: AgreementActivity)

    fun injectContractActivity(target: ContractActivity)

    fun injectQuickPayoutInfoActivity(target: QuickPayoutInfoActivity)

    fun injectQuickPayoutResultActivity(target: QuickPayoutResultActivity)

    fun injectQuickPayoutSmsActivity(target: QuickPayoutSmsActivity)

    fun injectNewInspectionActivity(target: NewInspectionActivity)

    fun injectSelectCarDataActivity(target: SelectCarDataActivity)

    fun injectProcessActivity(target: ProcessActivity)

    fun injectInstructionResultActivity(target: InstructionResultActivity)

    fun injectProcessGPSActivity(target: ProcessGPSActivity)

    fun injectProcessFileActivity(target: ProcessFileActivity)

    fun injectProcessResultActivity(target: ProcessResultActivity)

    fun injectProcessTutorialActivity(target: ProcessTutorialActivity)

    fun injectNewInspectionProcessActivity(target: NewInspectionProcessActivity)

    fun injectSelectorActivity(target: SelectorActivity)

    fun injectGroupEditActivity(target: GroupEditActivity)

    fun injectSelectProcessTypeActivity(target: SelectProcessTypeActivity)

    fun injectCheckboxesActivity(target: CheckboxesActivity)

    fun injectSelectStepActivity(target: SelectStepActivity)

    fun injectCameraDocumentActivity(target: CameraDocumentActivity)

    // fragments

    fun injectTechnicalSupportFragment(target: TechnicalSupportFragment)

    /**
     * The framework also creates fragments, and recreates them with their no-argument constructors
     * after a configuration change or a process restart. Each new fragment instance needs this
     * call again, because fields injected into an earlier instance do not carry over.
     */
    fun injectCallSupportFragment(target: CallSupportFragment)

    /**
     * Every injected member of a target type needs a binding in the component. If one is missing,
     * Dagger fails at compile time on that type's method and names the missing type.
     */
    fun injectInspectionsListFragment(target: InspectionsListFragment)

    fun injectNavigationFragment(target: NavigationFragment)

    fun injectSberIdLoginFragment(target: SberIdLoginFragment)

    fun injectLoginFragment(target: LoginFragment)

    fun injectFilterFragment(target: FilterFragment)

    fun injectSettingsFragment(target: SettingsFragment)

    fun injectNewInspectionObjectCarFragment(target: NewInspectionObjectCarFragment)

    fun injectNewInspectionDynamicFragment(target: NewInspectionDynamicFragment)

    fun injectNewInspectionPersonFragment(target: NewInspectionPersonFragment)

    fun injectNewInspectionServiceFragment(target: NewInspectionServiceFragment)

    fun injectNewInspectionPhotoFragment(target: NewInspectionPhotoFragment)

    fun injectCarPriceLoginFragment(target: CarPriceLoginFragment)

    fun injectAboutFragment(target: AboutFragment)

    /**
     * App, the Application subclass, is created by Android before any activity, so it too uses
     * member injection. Its fields are set only once this method is called with it.
     */
    fun injectApp(target: App)

    /**
     * Dagger ignores the order of the methods. This one sits after injectApp but works like the
     * other fragment methods.
     */
    fun injectGalleryPdfFragment(target: GalleryPdfFragment)
}
