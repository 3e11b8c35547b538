/*
 * Declares the Dagger component that joins the six listed modules into one @Singleton-scoped graph
 * and gives each screen a members-injection method. Dagger generates the implementation at build
 * time. For each inject overload it writes code that fills that screen's @Inject fields and
 * methods from the modules' bindings. Bindings marked @Singleton in the modules are created once
 * per component instance and shared by every screen injected from it. A screen has to call its
 * inject before it first reads an injected field.
 */
package ru.bradavik.asko.di

import dagger.Component
import javax.inject.Singleton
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
import ru.bradavik.asko.ui.activities.SelectStepActivity
import ru.bradavik.asko.ui.activities.SelectorActivity
import ru.bradavik.asko.ui.activities.ShareInspectionActivity
import ru.bradavik.asko.ui.activities.SignUpActivity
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

/**
 * The app's component: the screens' injector as App builds it (DaggerAppComponent is its
 * implementation). Screens call inject(this) with their own type, or ComponentInjector's named methods.
 */
@Singleton
@Component(modules = [AppModule::class, ApiModule::class, HttpModule::class, DatabaseModule::class, InteractorModule::class, NetworkConfigModule::class])
interface AppComponent : ComponentInjector {
    /**
     * The overloads are kept in alphabetical order of the target's simple name, with activities
     * and fragments mixed. Dagger chooses the method by the argument's static type. So
     * inject(this) from a subclass of a listed screen resolves to the parent's overload and fills
     * only the members declared on the parent and its supertypes, not those the subclass adds.
     */
    fun inject(target: AboutFragment)
    fun inject(target: AgreementActivity)
    fun inject(target: CallSupportFragment)
    fun inject(target: CameraDocumentActivity)
    fun inject(target: CarPriceLoginFragment)
    fun inject(target: ChangeLanguageActivity)
    fun inject(target: CheckboxesActivity)
    fun inject(target: ContractActivity)
    fun inject(target: ErrorActivity)
    fun inject(target: FeedbackActivity)
    fun inject(target: FilterFragment)
    fun inject(target: GalleryPdfFragment)
    fun inject(target: GroupActivity)
    fun inject(target: GroupEditActivity)
    fun inject(target: InspectionAgreementActivity)
    fun inject(target: InspectionAgreementVerifyActivity)
    fun inject(target: InspectionDetailActivity)
    fun inject(target: InspectionDynamicActivity)
    fun inject(target: InspectionFixingActivity)
    fun inject(target: InspectionPersonActivity)
    fun inject(target: InspectionsListFragment)
    fun inject(target: InstructionResultActivity)
    fun inject(target: LoginFragment)
    fun inject(target: MainActivity)
    fun inject(target: NavigationFragment)
    /**
     * Each screen type is a separate overload. Injecting NewInspectionActivity does not reach the
     * NewInspection fragments listed near it; each fragment must call inject(this) itself.
     */
    fun inject(target: NewInspectionActivity)
    fun inject(target: NewInspectionDynamicFragment)
    fun inject(target: NewInspectionObjectCarFragment)
    fun inject(target: NewInspectionPersonFragment)
    fun inject(target: NewInspectionPhotoFragment)
    fun inject(target: NewInspectionProcessActivity)
    fun inject(target: NewInspectionServiceFragment)
    fun inject(target: ProcessActivity)
    fun inject(target: ProcessFileActivity)
    fun inject(target: ProcessGPSActivity)
    fun inject(target: ProcessResultActivity)
    fun inject(target: ProcessTutorialActivity)
    fun inject(target: QuickPayoutInfoActivity)
    fun inject(target: QuickPayoutResultActivity)
    fun inject(target: QuickPayoutSmsActivity)
    fun inject(target: ResetPasswordActivity)
    fun inject(target: ResetPasswordVerifyActivity)
    fun inject(target: SberApp2AppActivity)
    fun inject(target: SberIdLoginFragment)
    fun inject(target: SberIdResultActivity)
    fun inject(target: SberIdSignUpActivity)
    fun inject(target: SelectStepActivity)
    fun inject(target: SelectorActivity)
    fun inject(target: SettingsFragment)
    fun inject(target: ShareInspectionActivity)
    fun inject(target: SignUpActivity)
}
