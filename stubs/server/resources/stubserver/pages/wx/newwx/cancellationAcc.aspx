<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>注销账号</title></head>
<body><h1>注销账号</h1><p>注销后账号及其学习记录将被删除且无法恢复。</p></body></html>
