/*
 * Lists TV brands for the IR remote. A fixed list feeds the adapter, and the search view filters
 * it through BrandSearchListener. Tapping a brand opens IRTutorialActivity with the name under the
 * extra IR_REMOTE_BRAND_NAME_EXTRA. Seven header views get IRBrandClickListener codes 0 to 6,
 * which tell the listener which view was tapped.
 */
package ac.universal.tv.remote.activity.irremote

import android.content.Intent
import android.os.Bundle
import ac.universal.tv.remote.R
import adapters.ValueCallback
import app.ui.remote.BaseRemoteActivity
import app.binding2.ListHeaderBinding

class IRBrandActivity : BaseRemoteActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Built lazily by IRLazyInit with code 0; IRRemoteActivity uses code 1 for its own binding.
     */
    val binding: ListHeaderBinding by lazy(IRLazyInit(this, DEFAULT_STATE) as () -> ListHeaderBinding)

    override fun updateUi() {

    }

    fun openTutorial(brand: String) {
        val intent = Intent(this, IRTutorialActivity::class.java).apply {
            // IRRemoteActivity reads an extra with this same key when choosing its code set, so
            // the two strings must match.
            putExtra("IR_REMOTE_BRAND_NAME_EXTRA", brand)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(binding.rootView)
        binding.searchView.editText.setHint(R.string.search_hint)

        // Initialize brand list
        val defaultBrands = arrayListOf(
            "Samsung", "TCL", "Panasonic", "Toshiba", "Sony", "LG",
            "Mitsubishi", "Philips", "Insignia", "Sanyo", "Sharp",
            "Skymaster", "Toshiba", "Xiaomi", "Zenith", "Android"
        )

        // Setup adapter with click callback
        val brandsAdapter = ValueCallback(BrandClickHandler(this))
        // Both fields refer to the same list object, so the unfiltered original and the shown list
        // start identical. notifyDataSetChanged then draws it.
        brandsAdapter.original_brands = defaultBrands
        brandsAdapter.brands = defaultBrands
        brandsAdapter.notifyDataSetChanged()

        // Setup RecyclerView
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            adapter = brandsAdapter
        }

        // Setup search listener
        binding.searchView.setSearchViewEventListener(
            BrandSearchListener(this, brandsAdapter)
        )

        // Setup click listeners
        binding.textView2.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE))
        // Codes 0 to 6 follow the order of these calls, not the numbering of the view names.
        binding.textView4.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 1))
        binding.textView1.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 2))
        binding.textView5.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 3))
        binding.textView3.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 4))
        binding.textView.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 5))
        binding.rippleButton.setOnClickListener(IRBrandClickListener(this, DEFAULT_STATE + 6))
    }
}
