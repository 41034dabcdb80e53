package com.belletec.zhujienote

/** The project screens' save buttons are FragmentClickListener's actions (ACTION_ADD_PROJECT, ACTION_ADD_SUBPROJECT). */
typealias EditProjectClickListener = FragmentClickListener
