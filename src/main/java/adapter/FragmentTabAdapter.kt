package adapter

/** The tab pages' adapter under the name the photo and video screens import. */
typealias FragmentTabAdapter = pager.FragmentTabAdapter
