/*
 * Registers the way-point feature's view models with Koin so that screens can obtain each one by
 * type. Each definition builds a new view model from named constructor arguments. Most arguments
 * come from get(), which Koin resolves from the dependency graph when the view model is created.
 * The permission helper, photo picker and default category color are built inline instead. The
 * module must be loaded into a Koin start-up that supplies an Android context, because two
 * definitions call androidContext().
 */
package pl.norririo.galmelia.wayPoints

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.coreAndroid.photo.EasyImagePhotoPicker
import pl.norririo.galmelia.wayPoints.addPoint.AddMyPointDetailViewModel
import pl.norririo.galmelia.wayPoints.categories.PointCategoryListViewModel
import pl.norririo.galmelia.wayPoints.categories.addCategory.AddPointCategoryViewModel
import pl.norririo.galmelia.wayPoints.categories.editCategory.EditPointCategoryViewModel
import pl.norririo.galmelia.wayPoints.detail.MyPointDetailViewModel
import pl.norririo.galmelia.wayPoints.detail.MyPointDistanceFromUserViewModel
import pl.norririo.galmelia.wayPoints.editPoint.EditMyPointDetailViewModel
import pl.norririo.galmelia.wayPoints.intro.categories.UserPointCategoryListViewModel
import pl.norririo.galmelia.wayPoints.intro.view.MyPointsIntroViewModel
import pl.norririo.galmelia.wayPoints.selectCategories.AddMyPointCategoryViewModel
import pl.norririo.galmelia.wayPoints.setPosition.SetPointPositionMapViewModel
import pl.norririo.galmelia.wayPoints.suggested.HomeMyPointsViewModel
import android.graphics.Color

object WayPointModule {
    /**
     * Because invoke is an operator, callers can write WayPointModule(), and each call runs module
     * { } again to return a fresh Module with the same definitions.
     */
    operator fun invoke() = module {
        // A viewModel definition is a factory tied to the Android ViewModel lifecycle: an owner
        // gets a new instance on first request and then reuses it until the owner is cleared.
        viewModel<MyPointsIntroViewModel> {
            // Each get() is resolved by its parameter's type when this lambda runs, so a type with
            // no matching definition makes Koin throw at that moment, not when the module loads.
            MyPointsIntroViewModel(
                mapSettings = get(),
                currentUserStorage = get(),
                myPointRepository = get(),
                sendUserPointsController = get()
            )
        }

        viewModel<HomeMyPointsViewModel> {
            HomeMyPointsViewModel(
                currentUserStorage = get(),
                userPointRepository = get()
            )
        }

        viewModel<MyPointDetailViewModel> {
            MyPointDetailViewModel(
                currentUserStorage = get(),
                myPointRepository = get(),
                weatherProvider = get()
            )
        }

        // A new EasyImagePhotoPicker wraps the context from androidContext() for every view model
        // created here; without a registered context, creation fails.
        viewModel<EditMyPointDetailViewModel> {
            EditMyPointDetailViewModel(
                currentUserStorage = get(),
                userPointRepository = get(),
                userPointCategoryRepository = get(),
                coroutinePermissions = CoroutinePermissions.getInstance(),
                photoPicker = EasyImagePhotoPicker(androidContext()),
                applicationConfig = get(),
                fileModificator = get()
            )
        }

        // This definition uses the same dependencies as the edit definition, and named arguments
        // make their different order harmless.
        viewModel<AddMyPointDetailViewModel> {
            AddMyPointDetailViewModel(
                userPointRepository = get(),
                userPointCategoryRepository = get(),
                coroutinePermissions = CoroutinePermissions.getInstance(),
                photoPicker = EasyImagePhotoPicker(androidContext()),
                applicationConfig = get(),
                fileModificator = get(),
                currentUserStorage = get()
            )
        }

        // This view model is created with no arguments, so it needs nothing from the Koin graph.
        viewModel<MyPointDistanceFromUserViewModel> {
            MyPointDistanceFromUserViewModel()
        }

        viewModel<UserPointCategoryListViewModel> {
            UserPointCategoryListViewModel(
                currentUserStorage = get(),
                userPointCategoryRepository = get()
            )
        }

        viewModel<PointCategoryListViewModel> {
            PointCategoryListViewModel(
                currentUserStorage = get(),
                userPointCategoryRepository = get()
            )
        }

        viewModel<AddMyPointCategoryViewModel> {
            AddMyPointCategoryViewModel(
                userPointCategoryRepository = get()
            )
        }

        viewModel<AddPointCategoryViewModel> {
            // colorProvider is a lambda, so Color.parseColor runs on every call rather than once
            // at registration; a six-digit hex string parses to an ARGB int with full alpha, which
            // fromHexInt then wraps.
            AddPointCategoryViewModel(
                userPointCategoryRepository = get(),
                colorProvider = {
                    IntegerColor.fromHexInt(Color.parseColor("#2C579B"))
                }
            )
        }

        viewModel<EditPointCategoryViewModel> {
            EditPointCategoryViewModel(
                currentUserStorage = get(),
                userPointCategoryRepository = get()
            )
        }

        viewModel<SetPointPositionMapViewModel> {
            SetPointPositionMapViewModel()
        }
    }
}
