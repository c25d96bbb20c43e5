package com;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: the support library's activity, which gives them the action bar.
 */
public class BaseActivity extends AppCompatActivity
{
}
