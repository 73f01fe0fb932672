/*
 * Shows recommended apps either as a looping banner or as a single image, both driven by LiveData
 * from RecommendAppViewModel, and sends taps to the app market when the view model allows clicks.
 * The option passed through setOption may carry preloaded data and a callback that is told when
 * data is ready or missing. The option must be set before onViewCreated, because the choice
 * between parsing and loading is made there. All observers are registered before parseData or
 * loadData runs, so the first values emitted are handled.
 */
package galbedex.lib.ui.recommendapp

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import cn.wandersnail.commons.util.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import galbedex.lib.R
import galbedex.lib.databinding.RecommendAppFragmentBinding
import galbedex.lib.entity.EventObserver
import galbedex.lib.entity.RecommendApp
import galbedex.lib.ui.BaseBindingFragment
import galbedex.lib.utils.MarketUtil

class RecommendAppFragment : BaseBindingFragment<RecommendAppViewModel, RecommendAppFragmentBinding>() {
    private var option: RecommendAppOption? = null

    override fun getLayoutId() = R.layout.recommend_app_fragment

    override fun getViewModelClass() = RecommendAppViewModel::class.java

    private fun jumpToMarket(app: RecommendApp) {
        MarketUtil.navigateToAppMarket(requireActivity(), app.packageName, app.detailUrl, app.defaultDetailUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        viewModel.apps.observe(viewLifecycleOwner, EventObserver { list ->
            binding.banner.setAdapter(ImageAdapter(list))
                .addBannerLifecycleObserver(viewLifecycleOwner)
                .setIndicator(CircleIndicator(requireContext()))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            // clickable is read when each list arrives, so a banner built while clicks are off
            // gets no listener.
            if (viewModel.clickable) {
                binding.banner.setOnBannerListener { data, _ ->
                    data?.let {
                        // The cast assumes every banner item is a RecommendApp.
                        jumpToMarket(it as RecommendApp)
                    }
                }
            }
        })
        viewModel.app.observe(viewLifecycleOwner) {
            Glide.with(this)
                .load(it.imageUrl)
                .apply(RequestOptions().centerCrop())
                .into(binding.image)
            if (viewModel.clickable) {
                binding.image.setOnClickListener {
                    // Reads the app at click time rather than the one captured, so a later
                    // emission is used by the same listener.
                    viewModel.app.value?.let { app ->
                        Logger.d("RecommendApp", "点击单图：${viewModel.app.value?.imageUrl}")
                        jumpToMarket(app)
                    }
                }
            }
        }
        viewModel.dimensionRatio.observe(viewLifecycleOwner, EventObserver {
            // The same ratio is applied to both the banner and the image so whichever one is
            // visible keeps that shape. The layout params are assigned back so the view lays
            // itself out again.
            var cfp = binding.banner.layoutParams as ConstraintLayout.LayoutParams
            cfp.dimensionRatio = it
            binding.banner.layoutParams = cfp

            cfp = binding.image.layoutParams as ConstraintLayout.LayoutParams
            cfp.dimensionRatio = it
            binding.image.layoutParams = cfp
        })
        viewModel.loopDuration.observe(viewLifecycleOwner, EventObserver {
            binding.banner.setLoopTime(it.toLong())
        })

        viewModel.show.observe(viewLifecycleOwner) {
            // Compared with true so a null value counts as not shown.
            if (it == true) {
                option?.callback?.onDataReady()
                if (viewModel.closeable) {
                    binding.close.visibility = View.VISIBLE
                    // Closing hides the banner, the image and the button itself, and nothing in
                    // this fragment shows them again.
                    binding.close.setOnClickListener {
                        binding.banner.visibility = View.GONE
                        binding.image.visibility = View.GONE
                        binding.close.visibility = View.GONE
                    }
                }
            }
        }
        viewModel.onNoData.observe(viewLifecycleOwner) {
            option?.callback?.onNoData()
        }

        // Preloaded data from the option takes priority; without it, the view model loads the data
        // itself.
        if (option?.data != null) {
            viewModel.parseData(option!!.data!!)
        } else {
            viewModel.loadData()
        }
    }

    @Keep
    fun setOption(option: RecommendAppOption) {
        this.option = option
    }
}
