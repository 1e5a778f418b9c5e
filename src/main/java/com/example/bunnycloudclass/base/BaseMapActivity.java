package com.example.bunnycloudclass.base;

/**
 * 功能描述: 自己设置布局的页面基类（登录、课程详情）
 */
public class BaseMapActivity extends MyProgressBaseActivity {
}
