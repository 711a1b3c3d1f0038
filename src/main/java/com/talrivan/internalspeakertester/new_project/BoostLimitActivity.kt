package com.talrivan.internalspeakertester.new_project

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R

/**
 * The boost limit, opened from the settings tab: the choices of the settings screen's maximum-boost
 * dialog. The pick is stored through SystemBoost as the part above 100 % ("max" is 200 %).
 */
class BoostLimitActivity : AppCompatActivity() {

    private val systemBoost = ApplicationGlobal.instance.systemBoost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_boost_limit)

        val choices = arrayOf(
            "110%", "120%", "130%", "140%", "150%", "160%", "170%", "180%", "190%", getString(R.string.max)
        )
        val list = ActivityCompat.requireViewById<ListView>(this, R.id.lv_boost_limit)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, choices)
        // The stored limit is a multiple of 10 from 10 to 100: 50 is the "150%" row, 100 the last.
        list.setItemChecked(systemBoost.maxBoost / 10 - 1, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val selected = if (position == choices.size - 1) 200 else choices[position].replace("%", "").toInt()
            systemBoost.maxBoost = selected - 100
            finish()
        }
    }
}
