package com.cybetra.yami.ui.speedmatch.fragment

/**
 * The matching page for women users; it is the same page as ManSpeedMatchFragment.
 */
class WomanSpeedMatchFragment : ManSpeedMatchFragment()
